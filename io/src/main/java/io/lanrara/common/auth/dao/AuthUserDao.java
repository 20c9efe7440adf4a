/*
 * Declares lookup, counting, creation and saving of auth users and auth client details, with users
 * found by user id and client details by client id.
 */
package io.lanrara.common.auth.dao;

import io.lanrara.common.auth.domain.AuthClientDetail;
import io.lanrara.common.auth.domain.AuthUser;

public interface AuthUserDao {
	AuthUser findAuthUser(String userId);
	Integer getRegisteredUserCount();
    Integer getRegisteredClientDetailCount();
	AuthClientDetail findAuthClientDetail(String clientId);
    AuthClientDetail createAuthClientDetail();
    AuthClientDetail save(AuthClientDetail clientDetail);
    AuthUser createAuthUser();
    AuthUser save(AuthUser authUser);
}
