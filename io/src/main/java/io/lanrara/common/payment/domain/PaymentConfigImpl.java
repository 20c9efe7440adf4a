/*
 * Maps a payment gateway configuration to table T_PAYMENT_CONFIG, and to admin screens through its
 * presentation annotations. Gateway type and supported payment types are stored as strings and
 * converted to typed values in the helper accessors. The payment types are also kept in a
 * transient list that both of their setters reset. Site links form a collection owned by
 * SitePaymentConfigXrefImpl, cascaded and orphan-removed, which the setter updates in place.
 * Entities are cached read-write in the blStandardElements region and the site links in
 * blSiteElements.
 */
package io.lanrara.common.payment.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.presentation.AdminPresentationGroup;
import io.lanrara.common.presentation.client.ModifiableType;
import io.lanrara.common.site.domain.SitePaymentConfigXref;
import io.lanrara.common.site.domain.SitePaymentConfigXrefImpl;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationCollection;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * JOINED inheritance keeps subclass columns in their own tables, joined on the id. The cache
 * region here equals PaymentConfig.CACHE_REGION_NAME.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_PAYMENT_CONFIG")
@Description(name = "결제 수단 설정",
        comment = "각 SITE 에서 사용할 수 있는 결제 수단 설정 정보")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blStandardElements")
@AdminPresentationClass(friendlyName = "NotificationAutomateImpl",
        additionalCustomCriteria = PaymentConfig.ADMIN_CRITERIA)
public class PaymentConfigImpl implements PaymentConfig {
    /**
     * 시퀀스 ID
     **/
    @Id
    @Description(name = "ID",
            comment = "시퀀스 ID")
    @IdGenerator(value = "Payment",
            columnName = "PAYMENT_CFG_ID")
    protected Long id;

    /**
     * 결제 수단명
     **/
    @Column(name = "NAME")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_Name",
            order = 100,
            prominent = true,
            gridOrder = 100)
    protected String name;

    /**
     * 결제 수단 설명
     **/
    @Column(name = "DESCR")
    @Text
    @AdminPresentation(friendlyName = "PaymentConfigImpl_Description",
            order = 200,
            largeEntry = true)
    protected String description;

    /**
     * Holds PaymentGatewayType.getType() rather than the enum itself. getPaymentGatewayType
     * converts it back, and DAO queries compare against this string.
     */
    @Column(name = "PAYMENT_GATEWAY_TYPE")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_PaymentGatewayType",
            broadleafEnumeration = "org.dalnovan.common.payment.PaymentGatewayType",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION,
            tooltip = "PaymentConfigImpl_PaymentGatewayType_Tooltip",
            prominent = true,
            order = 1000,
            gridOrder = 1000,
            modifiableType = ModifiableType.ADD_ONLY,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String paymentGatewayType;

    /**
     * Holds every selected PaymentType in one column. getSupportedPaymentTypes and
     * setSupportedPaymentTypes convert between this string and a list through the SelectableField
     * helpers.
     */
    @Column(name = "PAYMENT_TYPES")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_PaymentTypes",
            broadleafEnumeration = "org.dalnovan.common.payment.PaymentType",
            fieldType = SupportedFieldType.BROADLEAF_ENUMERATION_MULTIPLE,
            tooltip = "PaymentConfigImpl_PaymentTypes_Tooltip",
            prominent = true,
            order = 1100,
            gridOrder = 1100,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String paymentTypes;

    @Column(name = "ACCOUNT_NUMBER")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_AccountNumber",
            tooltip = "PaymentConfigImpl_AccountNumber_Tooltip",
            order = 2000,
            modifiableType = ModifiableType.MODIFY_ONLY,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String accountNumber;

    @Column(name = "API_KEY")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_ApiKey",
            tooltip = "PaymentConfigImpl_AccountNumber_Tooltip",
            order = 2100,
            modifiableType = ModifiableType.MODIFY_ONLY,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String apiKey;

    @Column(name = "API_SECRET")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_ApiSecret",
            tooltip = "PaymentConfigImpl_AccountNumber_Tooltip",
            order = 2200,
            modifiableType = ModifiableType.MODIFY_ONLY,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String apiSecret;

    @Column(name = "API_URL")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_ApiUrl",
            tooltip = "PaymentConfigImpl_AccountNumber_Tooltip",
            order = 2300,
            modifiableType = ModifiableType.MODIFY_ONLY,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String apiUrl;

    @Column(name = "CALLBACK_URL")
    @AdminPresentation(friendlyName = "PaymentConfigImpl_CallbackUrl",
            tooltip = "PaymentConfigImpl_AccountNumber_Tooltip",
            order = 2400,
            modifiableType = ModifiableType.MODIFY_ONLY,
            group = @AdminPresentationGroup(
                    name = "Group_Advanced",
                    order = 200
            ))
    protected String callbackUrl;

    /**
     * Lazily built list form of paymentTypes, where null means not yet computed. It is not
     * persisted, so it starts null after every load.
     */
    @Transient
    protected List<PaymentType> supportedPaymentTypes = null;

    /**
     * 결제 수단에 설정한 사이트 목록
     **/
    @OneToMany(targetEntity = SitePaymentConfigXrefImpl.class,
            mappedBy = "paymentConfig",
            cascade = {CascadeType.ALL},
            orphanRemoval = true)
    @Cache(usage = CacheConcurrencyStrategy.READ_WRITE,
            region = "blSiteElements")
    @AdminPresentationCollection(excluded = true)
    protected List<SitePaymentConfigXref> sitePaymentConfigXrefs = new ArrayList<SitePaymentConfigXref>();

    /*******************************
     * helper method
     *******************************/

    @Override
    public PaymentGatewayType getPaymentGatewayType() {
        // Rebuilds the typed value from the stored string on each call, without caching.
        return PaymentGatewayType.getInstance(PaymentGatewayType.class, paymentGatewayType);
    }

    @Override
    public void setPaymentGatewayType(PaymentGatewayType paymentGatewayType) {
        // Null clears the column instead of failing on getType().
        this.paymentGatewayType = paymentGatewayType == null ? null : paymentGatewayType.getType();
    }

    @Override
    public List<PaymentType> getSupportedPaymentTypes() {
        if (supportedPaymentTypes == null) {
            // The first call parses paymentTypes and keeps the result. Later calls return that
            // same list until a setter resets it to null.
            supportedPaymentTypes = (List<PaymentType>) getSelectableFieldValues(PaymentType.class, paymentTypes);
        }
        return supportedPaymentTypes;
    }

    @Override
    public void setSupportedPaymentTypes(List<PaymentType> supportedPaymentTypes) {
        // The list is turned into the column string. The getter later rebuilds a new list from
        // that string, so the caller's list object is not kept.
        this.paymentTypes = setSelectableFieldValues(supportedPaymentTypes);
        // 변경된 값으로 다시 계산되도록 캐시를 비운다
        this.supportedPaymentTypes = null;
    }

    /*******************************
     * Getter
     *******************************/

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Raw column accessor, outside the PaymentConfig interface.
     */
    public String getPaymentTypes() {
        return paymentTypes;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public String getApiSecret() {
        return apiSecret;
    }

    @Override
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public String getCallbackUrl() {
        return callbackUrl;
    }

    @Override
    public List<SitePaymentConfigXref> getSitePaymentConfigXrefs() {
        // Returns the live collection, so items added or removed through it are what gets
        // persisted and orphan-removed.
        return sitePaymentConfigXrefs;
    }

    /*******************************
     * Setter
     *******************************/

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    public void setPaymentTypes(final String paymentTypes) {
        this.paymentTypes = paymentTypes;
        // Resets the cached list so the next getSupportedPaymentTypes parses the new string.
        this.supportedPaymentTypes = null;
    }

    @Override
    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public void setApiKey(final String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void setApiSecret(final String apiSecret) {
        this.apiSecret = apiSecret;
    }

    @Override
    public void setApiUrl(final String apiUrl) {
        this.apiUrl = apiUrl;
    }

    @Override
    public void setCallbackUrl(final String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void setSitePaymentConfigXrefs(final List<SitePaymentConfigXref> sitePaymentConfigXrefs) {
        // Updates the list that orphan removal tracks in place. Links missing from the new list can
        // be deleted when the entity is flushed.
        if (this.sitePaymentConfigXrefs != sitePaymentConfigXrefs) {
            // The identity check above is needed because with the same list, clear() would empty
            // the argument too and addAll would add nothing. Example: links [A, B] replaced by [B,
            // C] leave [B, C], and A is dropped from the collection.
            this.sitePaymentConfigXrefs.clear();
            // Null just empties the collection. mappedBy makes the link entities own the relation,
            // so each added link must already reference this config for the association to be
            // stored.
            if (sitePaymentConfigXrefs != null) {
                this.sitePaymentConfigXrefs.addAll(sitePaymentConfigXrefs);
            }
        }
    }

}
