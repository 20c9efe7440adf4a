/*
 * Contract tying a media item to a chat room and to the admin user who added it, under a key; it
 * is itself a Media and adds the Historical traits.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.jpa.domain.template.Historical;

import org.dalnovan.common.media.domain.Media;
import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface ChatRoomMediaXref extends Historical, Media {
    Media getMedia();

    void setMedia(Media media);

    AdminUser getAdminUser();

    void setAdminUser(AdminUser adminUser);

    String getKey();

    void setKey(String key);

    /**
     * 최소 이미지 삭제 기준일을 30일로 한다.
     *
     * @return 기준일
     */
    @Override
    default Integer getRemovalPeriodDays() {
        return 30;
    }
}
