/*
 * JPA entity implementing MessageProperty, stored in T_MESSAGE_PROPERTY with joined inheritance
 * and cached in the region that CACHE_REGION_NAME names. Its admin presentation annotations make
 * the name field a required, add-only key that must be unique and match a character pattern. The
 * locale is chosen from locale entities. Each row pairs a locale code and a key with a value, and
 * the message service reads that value.
 */
package io.lanrara.common.i18n.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.locale.domain.LocaleImpl;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationDataDrivenEnumeration;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Message Property 를 관리한다.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_MESSAGE_PROPERTY")
@Description(
		name = "다국어 관리",
		comment = "Message Properties 를 DB 로 관리할 때 사용한다. 각 메시지 별로 Locale, Key, Value 로 구성된다."
)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region="blMessagePropertyElements")
@AdminPresentationMergeOverrides({
	// Overrides the name field so it is always visible, required and editable only when adding. A
	// duplicate key is rejected, and the regex allows only letters, digits, dots and underscores,
	// so "home.title_1" passes while "home-title" or "home title" fails.
	@AdminPresentationMergeOverride(name = "name", mergeEntries = {
			@AdminPresentationMergeEntry(propertyType="visibility", overrideValue = "VISIBLE_ALL"),
			@AdminPresentationMergeEntry(propertyType="requiredOverride", overrideValue = "REQUIRED"),
			@AdminPresentationMergeEntry(propertyType="modifiableType", overrideValue = "ADD_ONLY"),
			@AdminPresentationMergeEntry(propertyType="validationConfigurations", validationConfigurations={ 
					@ValidationConfiguration(validationImplementation = "blUniqueValueValidator",
							configurationItems = {
									@ConfigurationItem(itemName = "errorMessage", itemValue = "admin.message.error.duplicated.key"),
									@ConfigurationItem(itemName = "ADD_ONLY", itemValue = "true"),
			}),
			@ValidationConfiguration(validationImplementation = "blRegexPropertyValidator",
					configurationItems = {
							@ConfigurationItem(itemName = "errorMessage", itemValue = "message.error.regex.number.english.ext.comma"),
							@ConfigurationItem(itemName = "regularExpression", itemValue = "^[a-zA-Z0-9._]*$"),
			}),
	})
})
})
@AdminPresentationClass(friendlyName = "MessagePropertyImpl", populateToOneFields = PopulateToOneFieldsEnum.TRUE)
public class MessagePropertyImpl implements MessageProperty, AdminMainEntity {
	
	// Primary key, generated by the MessagePropertyId generator into column PROP_ID.
	@Id
	@Description(name="ID", comment="시퀀스 ID")
	@IdGenerator(value="MessagePropertyId", columnName = "PROP_ID")
	protected Long id;
	
	// Locale code column, not unique because many keys share one locale; the admin offers the
	// localeCode values of LocaleImpl rows, shows their friendlyName, and defaults to en_US.
	@Column(name = "LOCALE_CODE", unique=false)
	@AdminPresentation(
			friendlyName = "MessagePropertyImpl_Locale", 
			tooltip = "MessagePropertyImpl_Locale_Tooltip",
			order = 250,
			prominent = true,
			gridOrder = 50,
			defaultValue = "en_US",
			requiredOverride = RequiredOverride.REQUIRED
	)
	@AdminPresentationDataDrivenEnumeration(optionListEntity = LocaleImpl.class, optionValueFieldName = "localeCode", optionDisplayFieldName="friendlyName")
	protected String locale;

    // Label for this entity in admin screens: the locale in parentheses, then the name, so locale
    // ko_KR and name home.title give "(ko_KR)home.title", and a null locale prints as "(null)".
    @Override
    public String getMainEntityName() {
        return "(" + getLocale() + ")" + getName();
    }
	
	@Override
	public Long getId() {
		return id;
	}
	
	@Override
	public String getLocale() {
		return locale;
	}
	
	@Override
	public void setId(final Long id) {
		this.id = id;
	}

	@Override
	public void setLocale(final String locale) {
		this.locale = locale;
	}
}
