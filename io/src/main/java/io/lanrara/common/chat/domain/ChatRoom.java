/*
 * Contract for an admin chat room: name, description, room type, originating service name, URL and
 * owner, plus its member cross-references, messages and media cross-references. It adds soft
 * delete, tenant awareness and the EssentialEntity traits, and its constants name the cache
 * regions the chat entities use.
 */
package io.lanrara.common.chat.domain;

import io.lanrara.common.chat.service.type.ChatRoomType;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.jpa.domain.template.TenantAware;

import java.util.List;

import org.dalnovan.openadmin.server.security.domain.AdminUser;

public interface ChatRoom extends EssentialEntity, SoftDelete, TenantAware {

    /**
     * Region shared by ChatRoomImpl, ChatMessageImpl, ChatRoomAdminUserXrefImpl and the room's
     * member collection.
     */
    public static final String CACHE_REGION_NAME = "rcmAdminChatElements";
    public static final String CACHE_QUERY_REGION_NAME = "rcmAdminChatQuery";

    String getRoomName();

    void setRoomName(String roomName);

    String getDescription();

    void setDescription(String description);

    ChatRoomType getChatRoomType();

    void setChatRoomType(ChatRoomType chatRoomType);

    String getService();

    void setService(String service);

    String getUrl();

    void setUrl(String url);

    AdminUser getOwner();

    void setOwner(AdminUser owner);

    List<ChatRoomAdminUserXref> getChatRoomAdminUserXrefs();

    void setChatRoomAdminUserXrefs(List<ChatRoomAdminUserXref> chatRoomAdminUserXrefs);

    List<ChatMessage> getChatMessages();

    void setChatMessages(List<ChatMessage> chatMessages);

    List<ChatRoomMediaXref> getChatRoomMediaXrefs();

    void setChatRoomMediaXrefs(List<ChatRoomMediaXref> chatRoomMediaXrefs);
}
