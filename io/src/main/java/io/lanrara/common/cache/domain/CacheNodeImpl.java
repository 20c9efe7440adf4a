/*
 * JPA entity for T_CACHE_NODE that is also described to the admin screen framework, with both
 * entity-form and main actions set to NONE. Site type and node status are stored as string codes.
 * The accessors convert them to and from typed enumerations through EnumTypeUtil and getType().
 * Each node owns its CacheNodeSchedule rows: the one-to-many is mapped by the schedule's cacheNode
 * field, cascades every operation and is fetched eagerly whenever a node is loaded. Plain fields
 * carry the node key and network addresses.
 */
package io.lanrara.common.cache.domain;

import io.lanrara.common.cache.domain.type.CacheNodeStatusType;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.presentation.client.MainActionType;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.client.EntityFormActionType;
import org.dalnovan.common.presentation.client.SupportedFieldType;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@AdminPresentationClass(
        friendlyName = "CacheNodeImpl",
        overrideEntityFormActions = EntityFormActionType.NONE,
        overrideMainActions = MainActionType.NONE,
        additionalCustomCriteria = CacheNode.ADMIN_CRITERIA
)
@Description(
        name = "캐시 서버 노드",
        comment = "각 캐시 서버가 Startup 할 때, Unique 한 NodeKey를 발부하고 이 정보를 이용해 캐시 Evict 에 사용한다."
)
@Table(name = "T_CACHE_NODE")
public class CacheNodeImpl implements CacheNode {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "CacheNode", columnName = "NODE_ID")
    protected Long id;

    /**
     * Single-column index; shown in the admin grid at gridOrder 100, ahead of the other listed
     * columns.
     */
    @Column(name = "NODE_KEY")
    @IndexField
    @AdminPresentation(friendlyName = "CacheNodeImpl_NodeKey", order = 100, prominent = true, gridOrder = 100)
    protected String nodeKey;

    /**
     * Holds the code string, not a SiteType object; getSiteType and setSiteType do the conversion,
     * so writing this field directly skips that mapping. The admin UI renders it as a SiteType
     * enumeration.
     */
    @Column(name = "SITE_TYPE")
    @AdminPresentation(
            friendlyName = "CacheNodeImpl_SiteType",
            order = 200,
            prominent = true,
            gridOrder = 200,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.site.service.type.SiteType"
    )
    protected String siteType;

    @Column(name = "IP_ADDRESS")
    @AdminPresentation(friendlyName = "CacheNodeImpl_IpAddress", order = 300)
    protected String ipAddress;

    @Column(name = "MAC_ADDRESS")
    @AdminPresentation(friendlyName = "CacheNodeImpl_MacAddress", order = 400)
    protected String macAddress;

    /**
     * Read-only in the admin form, so only setCacheNodeStatusType changes it; like siteType it
     * stores the status code string rather than the typed value.
     */
    @Column(name = "NODE_STATUS_TYPE")
    @AdminPresentation(
            friendlyName = "CacheNodeImpl_CacheNodeStatusType",
            order = 300,
            prominent = true,
            gridOrder = 500,
            broadleafEnumeration = "io.lanrara.common.cache.domain.type.CacheNodeStatusType",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            readOnly = true
    )
    protected String cacheNodeStatusType;

    /**
     * mappedBy makes CacheNodeScheduleImpl.cacheNode the owning side, so adding a schedule to this
     * list alone writes no NODE_ID. Cascade ALL saves and deletes schedules along with the node,
     * and EAGER loads them with every node fetch. The collection is excluded from the admin form.
     */
    @OneToMany(
            targetEntity = CacheNodeScheduleImpl.class,
            cascade = CascadeType.ALL,
            fetch = FetchType.EAGER,
            mappedBy = "cacheNode"
    )
    @AdminPresentationCollection(excluded = true)
    protected List<CacheNodeSchedule> cacheNodeSchedules;

    /**
     * Resolves the stored code through EnumTypeUtil and casts the result to SiteType.
     */
    @Override
    public SiteType getSiteType() {
        return (SiteType) EnumTypeUtil.getEnumType(SiteType.class, siteType);
    }

    /**
     * Null clears the column instead of calling getType() on null; any other value is reduced to
     * its getType() code, which getSiteType later resolves back.
     */
    @Override
    public void setSiteType(SiteType siteType) {
        if(siteType == null)
            this.siteType = null;
        else
            this.siteType = siteType.getType();
    }

    /**
     * Resolves the stored status code through EnumTypeUtil and casts the result to
     * CacheNodeStatusType.
     */
    @Override
    public CacheNodeStatusType getCacheNodeStatusType() {
        return (CacheNodeStatusType) EnumTypeUtil.getEnumType(CacheNodeStatusType.class, cacheNodeStatusType);
    }

    /**
     * Same null handling as setSiteType: null clears the column, otherwise the getType() code is
     * stored.
     */
    @Override
    public void setCacheNodeStatusType(CacheNodeStatusType cacheNodeStatusType) {
        if(cacheNodeStatusType == null)
            this.cacheNodeStatusType = null;
        else
            this.cacheNodeStatusType = cacheNodeStatusType.getType();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getNodeKey() {
        return nodeKey;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Not declared on CacheNode, so callers need the implementation type to reach a node's
     * schedules.
     */
    public List<CacheNodeSchedule> getCacheNodeSchedules() {
        return cacheNodeSchedules;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setNodeKey(final String nodeKey) {
        this.nodeKey = nodeKey;
    }

    @Override
    public void setIpAddress(final String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Replaces only the list reference; each schedule still needs its cacheNode set to this node
     * to be stored as linked.
     */
    public void setCacheNodeSchedules(final List<CacheNodeSchedule> cacheNodeSchedules) {
        this.cacheNodeSchedules = cacheNodeSchedules;
    }

}
