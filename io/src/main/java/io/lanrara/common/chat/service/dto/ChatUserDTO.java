package io.lanrara.common.chat.service.dto;

import java.io.Serializable;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

/**
 * An admin user as the chat screens show a sender or a receiver.
 */
public class ChatUserDTO implements Serializable {
    protected Long id;
    protected String name;

    /**
     * Keeps only the id and the name of the admin user. adminUser must not be null.
     */
    public ChatUserDTO(AdminUser adminUser) {
        this.id = adminUser.getId();
        this.name = adminUser.getName();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
