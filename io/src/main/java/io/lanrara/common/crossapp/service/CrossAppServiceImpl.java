/*
 * Creates or refreshes an admin's CrossApp. create reuses the record found by admin id or makes a
 * new one, then overwrites every field, reactivates it, and sets a five-minute expiry. It saves
 * everything inside one rcmTransactionManager transaction.
 */
package io.lanrara.common.crossapp.service;

import io.lanrara.common.crossapp.dao.CrossAppDao;
import io.lanrara.common.crossapp.domain.CrossApp;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmCrossAppService")
public class CrossAppServiceImpl implements CrossAppService {

    @Resource(name = "rcmCrossAppDao")
    protected CrossAppDao crossAppDao;


    @Override
    public CrossApp findCrossApp(Long adminId) {
        return crossAppDao.findCrossApp(adminId);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public CrossApp save(CrossApp crossApp) {
        return crossAppDao.saveCrossApp(crossApp);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public CrossApp create(Long adminId, Long customerId, String forwardUrl, String token, List<String> roles, String parameters) {
        CrossApp crossApp = findCrossApp(adminId);

        if(crossApp == null) {
            crossApp = crossAppDao.create();

            crossApp.setAdminId(adminId);
        }

        crossApp.setCustomerId(customerId);
        crossApp.setActive(true);
        crossApp.setArchived(false);

        // The expiry is five minutes after now on the server clock, so a call at 10:00 gives
        // 10:05.
        crossApp.setExpirationDate(LocalDateTime.now().plusMinutes(5));

        crossApp.setToken(token);
        crossApp.setForwardUrl(forwardUrl);

        StringBuilder sb = new StringBuilder();

        int i = 0;

        // roles must not be null; ["ROLE_ADMIN","ROLE_USER"] is stored as "ROLE_ADMIN,ROLE_USER".
        for(String role : roles) {
            if(i>0)
                sb.append(",");
            sb.append(role);
            i++;
        }

        crossApp.setRoles(sb.toString());

        crossApp.setParameters(parameters);

        // This is a self-call, so the Spring proxy does not apply save's annotation, but create's
        // own transaction already covers it.
        return save(crossApp);
    }
}
