/*
 * Declares a link row from a social login configuration to one Media, named by a key. That key
 * becomes the configuration's map key, and the socialLoginConfig reference owns the link.
 */
package io.lanrara.common.social.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;

import java.io.Serializable;

import org.dalnovan.common.media.domain.Media;

public interface SocialLoginMediaXref extends Serializable, AuditCreated {
    Long getId();

    void setId(Long id);

    String getKey();

    void setKey(String key);

    Media getMedia();

    void setMedia(Media media);

    void setSocialLoginConfig(SocialLoginConfig socialLoginConfig);

    SocialLoginConfig getSocialLoginConfig();
}
