/*
 * Stores cross-app sign-in grants through CrossAppDao, keeping one record per admin id. create
 * reuses the record findCrossApp returns, or builds a new entity through the entity configuration.
 * It then overwrites every grant field, reactivates the record and sets a five-minute expiry
 * before calling save.
 */
package org.dalnovan.common.crossapp.service;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.dalnovan.common.crossapp.dao.CrossAppDao;
import org.dalnovan.common.crossapp.domain.CrossApp;
import org.dalnovan.common.persistence.EntityConfiguration;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CrossAppServiceImpl implements CrossAppService {

    @Autowired
    protected CrossAppDao crossAppDao;

    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;

    @Override
    public CrossApp findCrossApp(Long adminId) {
        return crossAppDao.findCrossApp(adminId);
    }

    @Transactional(transactionManager = "rcmTransactionManager")
    @Override
    public CrossApp save(CrossApp crossApp) {
        // Both new and reused records go through the DAO's createCrossApp.
        return crossAppDao.createCrossApp(crossApp);
    }

    @Transactional(transactionManager = "rcmTransactionManager")
    @Override
    public CrossApp create(Long adminId, Long customerId, String forwardUrl, String token, List<String> roles, String parameters) {
        CrossApp crossApp = findCrossApp(adminId);

        if (crossApp == null) {
            // The instance is created by the interface's class name, so the implementation the
            // entity configuration maps to CrossApp is used.
            crossApp = (CrossApp) entityConfiguration.createEntityInstance(CrossApp.class.getName());
            crossApp.setAdminId(adminId);
        }

        crossApp.setCustomerId(customerId);
        // Resetting active lets a record already redeemed by useSiteAuthToken be used again with
        // the new token.
        crossApp.setActive(true);
        crossApp.setArchived(false);
        // Example: a grant created at 10:00 is rejected as expired once the clock passes 10:05.
        crossApp.setExpirationDate(LocalDateTime.now().plusMinutes(5L));
        crossApp.setToken(token);
        crossApp.setForwardUrl(forwardUrl);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Joined as X,Y to match the comma split in CrossAppAuthServiceImpl; an empty list stores
        // an empty string.
        for (String role : roles) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(role);
            i++;
        }
        crossApp.setRoles(sb.toString());
        crossApp.setParameters(parameters);

        return save(crossApp);
    }

}
