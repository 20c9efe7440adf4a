/*
 * Persistent record of a short-lived cross-app sign-in grant for one admin: the token to match,
 * its expiry, the forward URL, a comma-joined role string and free-form parameters. The active and
 * archived flags the services set come from SoftDelete.
 */
package org.dalnovan.common.crossapp.domain;

import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

public interface CrossApp extends Serializable, SoftDelete {
    Long getAdminId();
    void setAdminId(Long adminId);
    Long getCustomerId();
    void setCustomerId(Long customerId);
    String getToken();
    void setToken(String token);
    String getForwardUrl();
    void setForwardUrl(String forwardUrl);
    LocalDateTime getExpirationDate();
    void setExpirationDate(LocalDateTime expirationDate);
    String getRoles();
    void setRoles(String roles);
    String getParameters();
    void setParameters(String params);

    List<String> getRoleList();
}
