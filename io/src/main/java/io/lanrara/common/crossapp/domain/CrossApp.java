/*
 * A serializable, soft-deletable record that ties an admin id to a one-time token, an optional
 * customer, a forward URL, an expiry, roles and parameters.
 */
package io.lanrara.common.crossapp.domain;

import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

public interface CrossApp extends Serializable, SoftDelete {

    Long getAdminId();

    public void setAdminId(Long adminId);

    Long getCustomerId();

    public void setCustomerId(Long customerId);

    String getToken();

    public void setToken(String token);

    String getForwardUrl();

    public void setForwardUrl(String forwardUrl);

    LocalDateTime getExpirationDate();

    public void setExpirationDate(LocalDateTime expirationDate);

    /**
     * CrossAppServiceImpl.create writes this as the role names joined by commas.
     */
    String getRoles();

    public void setRoles(String roles);

    String getParameters();

    public void setParameters(String parameters);

    List<String> getRoleList();
}
