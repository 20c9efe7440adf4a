package io.lanrara.common.payment.domain;

import io.lanrara.common.jpa.domain.template.Alias;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.Priority;
import io.lanrara.common.jpa.domain.template.SelectableField;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.site.domain.SitePaymentConfigXref;

import java.util.List;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;

/**
 * <p>
 * 결제 수단 설정 인터페이스
 */
public interface PaymentConfig extends EssentialEntity, Priority, SoftDelete, SiteAware, Alias, SelectableField {
    String CACHE_REGION_NAME = "blStandardElements";
    /**
     * Query-cache region used by the DAO hints, so cached payment config queries are grouped
     * together.
     */
    String CACHE_QUERY_REGION_NAME = "query.";

    /**
     * Criteria key passed to the admin presentation so admin listings of payment configs can be
     * filtered.
     */
    String ADMIN_CRITERIA = "ADMIN_CRITERIA_PAYMENT_CONFIG";

    /**
     * 설정 명 조회
     *
     * @return {@link String}
     */
    String getName();

    /**
     * 설정 명 설정
     *
     * @param name 설정 명
     */
    void setName(String name);

    /**
     * 설명 조회
     *
     * @return {@link String}
     */
    String getDescription();

    /**
     * 설명 설정
     *
     * @param description 설명
     */
    void setDescription(String description);

    /**
     * 결제 게이트웨이 유형 조회
     *
     * @return {@link PaymentGatewayType}
     */
    PaymentGatewayType getPaymentGatewayType();

    /**
     * 결제 게이트웨이 유형 설정
     *
     * @param paymentGatewayType {@link PaymentGatewayType}
     */
    void setPaymentGatewayType(PaymentGatewayType paymentGatewayType);

    /**
     * 발급 처 코드 조회
     *
     * @return {@link String}
     */
    String getAccountNumber();

    /**
     * 발급 처 코드 설정
     *
     * @param accountNumber 발급처 코드
     */
    void setAccountNumber(String accountNumber);

    /**
     * API KEY 조회
     *
     * @return {@link String}
     */
    String getApiKey();

    /**
     * API KEY 설정
     *
     * @param apiKey API KEY
     */
    void setApiKey(String apiKey);

    /**
     * API SECRET 조회
     *
     * @return {@link String}
     */
    String getApiSecret();

    /**
     * API SECRET 설정
     *
     * @param apiSecret API SECRET
     */
    void setApiSecret(String apiSecret);

    /**
     * API URL 조회
     *
     * @return {@link String}
     */
    String getApiUrl();

    /**
     * API URL 설정
     *
     * @param apiUrl API URL
     */
    void setApiUrl(String apiUrl);

    /**
     * CALLBACK URL 조회
     *
     * @return {@link String}
     */
    String getCallbackUrl();

    /**
     * CALLBACK URL 설정
     *
     * @param callbackUrl CALLBACK URL
     */
    void setCallbackUrl(String callbackUrl);

    /**
     * 지원 결제 수단 조회
     *
     * @return {@link PaymentType} List
     */
    List<PaymentType> getSupportedPaymentTypes();

    /**
     * 지원 결제 수단 설정
     *
     * @param supportedPaymentTypes {@link PaymentType} List
     */
    void setSupportedPaymentTypes(List<PaymentType> supportedPaymentTypes);

    /**
     * 결제 설정에 설정할 사이트 목록 조회
     *
     * @return {@link SitePaymentConfigXref} List
     */
    List<SitePaymentConfigXref> getSitePaymentConfigXrefs();

    /**
     * 결제 설정에 설정할 사이트 목록 설정
     *
     * @param sitePaymentConfigXrefs {@link SitePaymentConfigXref} List
     */
    void setSitePaymentConfigXrefs(List<SitePaymentConfigXref> sitePaymentConfigXrefs);
}
