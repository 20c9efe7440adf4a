/*
 * Contract linking one admin user to one chat room as a member, with who invited them and the id
 * of the last message they read, plus creation audit and soft delete.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.jpa.domain.template.AuditCreated;
import io.lanrara.common.jpa.domain.template.SoftDelete;

import java.io.Serializable;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface ChatRoomAdminUserXref extends Serializable, AuditCreated, SoftDelete {

    Long getId();

    void setId(Long id);

    ChatRoom getChatRoom();

    void setChatRoom(ChatRoom chatRoom);

    AdminUser getJoiner();

    void setJoiner(AdminUser joiner);

    AdminUser getInviter();

    void setInviter(AdminUser inviter);

    Long getLastReadMessageId();

    void setLastReadMessageId(Long lastReadMessageId);
}
