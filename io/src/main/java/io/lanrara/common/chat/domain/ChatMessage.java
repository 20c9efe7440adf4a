/*
 * Contract for one admin chat message: its room, writing admin user, optional title, body and
 * notice flag, with creation audit and soft delete from its supertypes.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.io.Serializable;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface ChatMessage extends Serializable, AuditCreated, SoftDelete {

    Long getId();

    void setId(Long id);

    ChatRoom getChatRoom();

    void setChatRoom(ChatRoom chatRoom);

    AdminUser getWriter();

    void setWriter(AdminUser writer);

    String getTitle();

    void setTitle(String title);

    String getMessage();

    void setMessage(String message);

    Boolean getNotice();

    void setNotice(Boolean notice);

    /**
     * Fixed at 90 days for every message unless an implementation overrides it.
     */
    default Integer getRemovalPeriodDays() {
        return 90;
    }
}
