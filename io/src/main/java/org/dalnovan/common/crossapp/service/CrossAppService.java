/*
 * Contract for loading, saving and creating the CrossApp sign-in record looked up by admin id.
 */
package org.dalnovan.common.crossapp.service;

import java.util.List;

import org.dalnovan.common.crossapp.domain.CrossApp;

public interface CrossAppService {
    CrossApp findCrossApp(Long adminId);
    CrossApp save(CrossApp crossApp);
    CrossApp create(Long adminId, Long customerId, String forwardUrl, String token, List<String> roles, String parameters);
}
