/*
 * Maps social login configurations to table T_SOCIAL_LOGIN_CONFIG with JPA and annotates each
 * field for the admin screens. The provider type is stored as its string key and turned back into
 * a SocialLoginProviderType constant on read. Media hangs off keyed SocialLoginMediaXref rows,
 * from which getSocialLoginMedia and getLogoImage build their results. Site links are held as
 * SiteSocialLoginConfigXref rows. Both collection setters refill the existing instance instead of
 * swapping it, and getMainEntityName joins the translated provider and the name for display.
 */
package io.lanrara.common.social.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.site.domain.SiteSocialLoginConfigXref;
import io.lanrara.common.site.domain.SiteSocialLoginConfigXrefImpl;
import io.lanrara.common.social.service.type.SocialLoginProviderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.admin.domain.AdminMainEntity;
import org.dalnovan.common.media.domain.Media;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.AdminPresentationMap;
import org.dalnovan.common.presentation.AdminPresentationMapField;
import org.dalnovan.common.presentation.AdminPresentationMapFields;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Subclasses get their own joined tables. Entities are cached read-write in the region named by
 * CACHE_REGION_NAME, which is inherited from the interface.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_SOCIAL_LOGIN_CONFIG")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = SocialLoginConfigImpl.CACHE_REGION_NAME)
@AdminPresentationClass(friendlyName = "SocialLoginConfigImpl", additionalCustomCriteria = SocialLoginConfigImpl.ADMIN_CRITERIA)
public class SocialLoginConfigImpl implements SocialLoginConfig, AdminMainEntity {

    @Id
    @Description(name = "ID", comment = "시퀀스 ID")
    @IdGenerator(value = "SocialLoginConfigId", columnName = "SOCIAL_LOGIN_CFG_ID")
    protected Long id;


    /**
     * Marked required for the admin form and given the lowest order, 100, among this class's
     * fields in both form and grid.
     */
    @Column(name = "NAME")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_Name", order = 100, prominent = true, gridOrder = 100, requiredOverride = RequiredOverride.REQUIRED)
    protected String name;

    /**
     * Keyed by each cross reference's key property and loaded eagerly with the entity, in batches
     * of 50. Saves and deletes cascade, and a cross reference dropped from the map is deleted. The
     * admin map itself is hidden, but mapDisplayFields shows the entry under key logoImage as a
     * MEDIA field in Group_Media; this is the same key getLogoImage reads.
     */
    @OneToMany(mappedBy = "socialLoginConfig", targetEntity = SocialLoginMediaXrefImpl.class, cascade = {CascadeType.ALL}, orphanRemoval = true, fetch = FetchType.EAGER)
    @MapKey(name = "key")
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = SocialLoginConfigImpl.CACHE_REGION_NAME)
    @BatchSize(size = 50)
    @AdminPresentationMap(excluded = true, deleteEntityUponRemove = true, mediaField = "media.url", toOneTargetProperty = "media", toOneParentProperty = "socialLoginConfig", forceFreeFormKeys = true)
    @AdminPresentationMapFields(mapDisplayFields = {
            @AdminPresentationMapField(fieldName = "logoImage", fieldPresentation = @AdminPresentation(fieldType = SupportedFieldType.MEDIA, group = @AdminPresentationGroup(name = "Group_Media", order = 500), order = 1000, friendlyName = "SocialLoginConfigImpl_LogoImage", tooltip = "SocialLoginConfigImpl_LogoImage_Tooltip")),
    })
    protected Map<String, SocialLoginMediaXref> socialLoginMediaXrefs = new HashMap<>();

    @Column(name = "URL")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_Url", order = 170, prominent = true, gridOrder = 170)
    protected String url;


    @Column(name = "DESCRIPTION")
    @Text
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_Description", order = 200, largeEntry = true)
    protected String description;

    /**
     * Holds the type key of a SocialLoginProviderType, not the object. The admin lists choices
     * from the enumeration class named here by a string, so that string must follow any rename of
     * the class. The field is marked ADD_ONLY and required.
     */
    @Column(name = "PROVIDER_TYPE")

    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_SocialLoginProviderType",
            prominent = true, requiredOverride = RequiredOverride.REQUIRED, order = 300, gridOrder = 300,
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            broadleafEnumeration = "io.lanrara.common.social.service.type.SocialLoginProviderType",
            modifiableType = ModifiableType.ADD_ONLY,
            group = @AdminPresentationGroup(name = "Group_Advanced", order = 200))
    protected String socialLoginProviderType;

    /**
     * Required and MODIFY_ONLY in the admin, grouped with the provider type under Group_Advanced.
     */
    @Column(name = "CLIENT_ID")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_ClientId", tooltip = "SocialLoginConfigImpl_ClientId_Tooltip", order = 400, modifiableType = ModifiableType.MODIFY_ONLY, requiredOverride = RequiredOverride.REQUIRED, group = @AdminPresentationGroup(name = "Group_Advanced", order = 200))
    protected String clientId;

    /**
     * Same group and modifiability as clientId, but not marked required.
     */
    @Column(name = "CLIENT_SECRET")
    @AdminPresentation(friendlyName = "SocialLoginConfigImpl_ClientSecret", tooltip = "SocialLoginConfigImpl_ClientSecret_Tooltip", order = 500, modifiableType = ModifiableType.MODIFY_ONLY, group = @AdminPresentationGroup(name = "Group_Advanced", order = 200))
    protected String clientSecret;


    /**
     * Uses JPA's default lazy fetch for a one-to-many, loading in batches of 10 and caching in
     * region blSiteElements. Cascade and orphan removal work as on the media map, and the admin
     * hides the collection.
     */
    @OneToMany(targetEntity = SiteSocialLoginConfigXrefImpl.class,
            mappedBy = "socialLoginConfig",
            cascade = CascadeType.ALL,
            orphanRemoval = true
    )
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blSiteElements")
    @BatchSize(size = 10)
    @AdminPresentationCollection(excluded = true)
    protected List<SiteSocialLoginConfigXref> siteSocialLoginConfigXrefs = new ArrayList<>();

    /**
     * Builds a new map on every call, copying each cross reference key to its media, so edits to
     * the result never reach the entity. A null or empty cross reference map yields an empty map.
     * For {logoImage -> x1 with media m1}, the result is {logoImage -> m1}.
     */
    @Override
    public Map<String, Media> getSocialLoginMedia() {
        Map<String, Media> socialLoginMedia = new HashMap<>();
        if (MapUtils.isNotEmpty(getSocialLoginMediaXrefs())) {
            for (Map.Entry<String, SocialLoginMediaXref> entry : getSocialLoginMediaXrefs().entrySet()) {
                socialLoginMedia.put(entry.getKey(), entry.getValue().getMedia());
            }
        }
        return socialLoginMedia;
    }

    /**
     * Builds the media map and returns its logoImage entry. With no cross references, or none
     * under that key, the result is null.
     */
    @Override
    public Media getLogoImage() {
        if (MapUtils.isNotEmpty(getSocialLoginMedia())) {
            return getSocialLoginMedia().get("logoImage");
        }
        return null;
    }

    /**
     * A null column gives null; otherwise the stored key is looked up among
     * SocialLoginProviderType's constants.
     */
    @Override
    public SocialLoginProviderType getSocialLoginProviderType() {
        return socialLoginProviderType == null ? null : SocialLoginProviderType.getInstance(SocialLoginProviderType.class, socialLoginProviderType);
    }

    /**
     * Stores only getType(), so a later getSocialLoginProviderType returns the constant with that
     * key; null clears the column.
     */
    @Override
    public void setSocialLoginProviderType(SocialLoginProviderType socialLoginProviderType) {
        if (socialLoginProviderType == null) {
            this.socialLoginProviderType = null;
        } else {
            this.socialLoginProviderType = socialLoginProviderType.getType();
        }
    }

    /**
     * Used as the entity's display name. With a provider whose translated type is T and name N,
     * the result is "T - N"; without a provider it is just N, which may be null.
     */
    @Override
    public String getMainEntityName() {
        SocialLoginProviderType providerType = getSocialLoginProviderType();
        if (providerType == null) {
            return getName();
        }
        return providerType.getTranslatedType()+ " - " + getName();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the map itself, not a copy, so changes go through the cascade and orphan removal set
     * on the field.
     */
    @Override
    public Map<String, SocialLoginMediaXref> getSocialLoginMediaXrefs() {
        return socialLoginMediaXrefs;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public List<SiteSocialLoginConfigXref> getSiteSocialLoginConfigXrefs() {
        return siteSocialLoginConfigXrefs;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setSocialLoginMediaXrefs(final Map<String, SocialLoginMediaXref> socialLoginMediaXrefs) {
        // Refills the map that orphan removal tracks rather than replacing it. The mapped owning
        // side is each cross reference's socialLoginConfig, which this setter does not set.
        if (this.socialLoginMediaXrefs != socialLoginMediaXrefs) {
            // Reached only for a different instance, since clearing the same map would empty the
            // source before putAll. A null argument leaves the map empty.
            this.socialLoginMediaXrefs.clear();
            if (socialLoginMediaXrefs != null) {
                this.socialLoginMediaXrefs.putAll(socialLoginMediaXrefs);
            }
        }
    }

    @Override
    public void setUrl(final String url) {
        this.url = url;
    }


    @Override
    public void setDescription(final String description) {
        this.description = description;
    }


    @Override
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void setClientSecret(final String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public void setSiteSocialLoginConfigXrefs(final List<SiteSocialLoginConfigXref> siteSocialLoginConfigXrefs) {
        // Refills the list that orphan removal tracks rather than replacing it. Each cross
        // reference's socialLoginConfig must still point back to this entity, because that field
        // owns the relation.
        if (this.siteSocialLoginConfigXrefs != siteSocialLoginConfigXrefs) {
            // As with the media map, the identity check keeps the list from clearing itself, and a
            // null argument leaves it empty.
            this.siteSocialLoginConfigXrefs.clear();
            if (siteSocialLoginConfigXrefs != null) {
                this.siteSocialLoginConfigXrefs.addAll(siteSocialLoginConfigXrefs);
            }
        }
    }
}
