/*
 * Reloads a JPA entity's state from the database inside a Spring transaction, exposed through
 * static methods. Spring hands this bean the application context, which is kept in a static field
 * that the lookup helpers read. The one-argument refresh takes its EntityManager from a DAO bean
 * and delegates to the two-argument form.
 */
package org.dalnovan.common.persistence.transaction;

import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalnovan.common.dao.GenericEntityDao;
import org.dalnovan.common.util.TransactionUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;

@Service("rcmEntityRefresher")
public class EntityRefresher implements ApplicationContextAware {

	private static final Log LOG = LogFactory.getLog(EntityRefresher.class);

    /**
     * Every static method depends on this, so refresh fails with a NullPointerException until
     * Spring has created the bean and called setApplicationContext.
     */
    protected static ApplicationContext applicationContext;
    
    public static void refresh(Object entity) {
    	refresh(getEntityManager(), entity);
    }
    
    public static void refresh(EntityManager em, Object entity) {
        PlatformTransactionManager transactionManager = getTransactionManager();
        TransactionStatus status = TransactionUtils.createTransaction(TransactionDefinition.PROPAGATION_REQUIRED, transactionManager, false);
        try {
            em.refresh(entity);
            TransactionUtils.finalizeTransaction(status, transactionManager, false);
        	} catch (Exception e) {
        	TransactionUtils.finalizeTransaction(status, transactionManager, true);
            LOG.info("EntityRefresher.refresh caught error during refresh entity.");
            LOG.info(String.valueOf(entity));
        }
    }

    protected static EntityManager getEntityManager() {
        GenericEntityDao dao = (GenericEntityDao) applicationContext.getBean("blGenericEntityDao");
        return dao.getEntityManager();
    }
    
    protected static PlatformTransactionManager getTransactionManager() {
        return (PlatformTransactionManager) applicationContext.getBean("rcmTransactionManager");
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        EntityRefresher.applicationContext = applicationContext;
    }
}
