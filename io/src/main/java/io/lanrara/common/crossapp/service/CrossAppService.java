/*
 * Reads, saves, and creates or refreshes the CrossApp record kept for an admin id.
 */
package io.lanrara.common.crossapp.service;

import io.lanrara.common.crossapp.domain.CrossApp;

import java.util.List;

public interface CrossAppService {

    CrossApp findCrossApp(Long adminId);

    CrossApp save(CrossApp crossApp);

    CrossApp create(Long adminId, Long customerId, String forwardUrl, String token, List<String> roles, String parameters);
}
