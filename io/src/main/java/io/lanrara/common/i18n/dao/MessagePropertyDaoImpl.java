/*
 * Implements MessagePropertyDao over the injected PlatformEntityManager. Lookup runs a cacheable
 * criteria query on locale and name, save chooses between merge and persist, and remove deletes
 * through the entity manager.
 */
package io.lanrara.common.i18n.dao;

import io.lanrara.common.i18n.domain.MessageProperty;
import io.lanrara.common.i18n.domain.MessagePropertyImpl;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.springframework.stereotype.Repository;

@Repository
@AllArgsConstructor
public class MessagePropertyDaoImpl implements MessagePropertyDao {

	/**
	 * Lombok adds a null check to the generated constructor, so passing a null manager throws
	 * NullPointerException.
	 */
	@NonNull
	protected PlatformEntityManager em;

	@Override
	public MessageProperty findMessageProperty(String locale, String name) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<MessageProperty> criteria = builder.createQuery(MessageProperty.class);
		// The root is the mapped implementation class, while results are typed as the interface it
		// implements.
		Root<MessagePropertyImpl> messageProperty = criteria.from(MessagePropertyImpl.class);
		criteria.select(messageProperty);
		criteria.where(
				builder.and(builder.equal(messageProperty.get("locale"), locale),
						builder.equal(messageProperty.get("name"), name)));
		TypedQuery<MessageProperty> query = em.createQuery(criteria);
		// This Hibernate hint lets repeated lookups of the same locale and name come from the
		// query cache when that cache is enabled.
		query.setHint("org.hibernate.cacheable", true);
		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public MessageProperty save(MessageProperty messageProperty) {
		// A managed or detached entity with an id is merged, while a new one goes to persist.
		if (em.contains(messageProperty) || messageProperty.getId() != null) {
			return em.merge(messageProperty);
		} else {
			em.persist(messageProperty);
			return messageProperty;
		}
	}

	@Override
	public void removeMessage(MessageProperty messageProperty) {
		// Under JPA, remove needs a managed instance; a detached one raises
		// IllegalArgumentException.
		em.remove(messageProperty);
	}
}
