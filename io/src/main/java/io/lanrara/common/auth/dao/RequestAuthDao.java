/*
 * Declares storage of request auth records: save, remove and create, single lookups by site type
 * and auth type plus either a url or a user name, and listing by site type and user name.
 */
package io.lanrara.common.auth.dao;

import io.lanrara.common.auth.domain.RequestAuth;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

public interface RequestAuthDao {

	RequestAuth saveRequestAuth(RequestAuth requestAuth);
	void removeRequestAuth(RequestAuth requestAuth);
	RequestAuth findRequestAuthByUrl(SiteType siteType, AuthType authType, String url);
    RequestAuth findRequestAuthByUserName(SiteType siteType, AuthType authType, String userName);

    List<RequestAuth> getRequestAuths(SiteType siteType, String userName);

    /**
     * Creates a new RequestAuth instance
     */
    RequestAuth create();
}
