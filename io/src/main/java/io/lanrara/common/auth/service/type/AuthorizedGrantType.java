/*
 * Lists the supported authorization grant types, ordered 1 to 4, each with a readable label. The
 * type strings are the OAuth 2.0 grant_type identifiers, and PASSWORD comes first as the labelled
 * default.
 */
package io.lanrara.common.auth.service.type;

import io.lanrara.common.enumeration.EnumType;

public class AuthorizedGrantType extends EnumType<AuthorizedGrantType> {

    public AuthorizedGrantType(int order, String type, String friendlyType) {
        super(order, type, friendlyType);
    }

    public static final AuthorizedGrantType PASSWORD = new AuthorizedGrantType(1, "password","Password Credentials(Default)");

    public static final AuthorizedGrantType AUTHORIZATION_CODE = new AuthorizedGrantType(2, "authorization_code","Authorization Code");

    public static final AuthorizedGrantType CLIENT_CREDENTIALS = new AuthorizedGrantType(3, "client_credentials","Client Credentials(username + password)");
    
    public static final AuthorizedGrantType IMPLICIT = new AuthorizedGrantType(4, "implicit","Implicit");
}
