package io.lanrara.common.payment.dao;

import io.lanrara.common.payment.domain.PaymentConfig;

import java.util.List;

import org.dalnovan.common.payment.PaymentGatewayType;

/**
 * <p>
 * 결제 수단 설정 DAO 인터페이스
 */
public interface PaymentConfigDao {
    /**
     * 결제 수단 설정 컨펙션 Version을 계산한다.
     *
     * @param configIds Configuration ID List
     * @return {@link java.lang.String}
     */
    String getVersionCode(List<Long> configIds);

    /**
     * SiteId를 이용하여 결제 수단 설정 컨펙션을 조회한다.
     *
     * @param siteId SITE ID
     * @return {@link PaymentConfig} List
     */
    List<PaymentConfig> getPaymentConfigBySiteId(Long siteId);

    /**
     * Entity 객체를 생성한다.
     *
     * @return {@link PaymentConfig}
     */
    PaymentConfig create();

    /**
     * 결제 수단 설정 정보를 저장한다.
     *
     * @param paymentConfig {@link PaymentConfig}
     * @return {@link PaymentConfig}
     */
    PaymentConfig save(PaymentConfig paymentConfig);

    /**
     * Alias정보로 결제 설정 정보를 조회한다.
     *
     * @param alias 결제 설정 ALIAS
     * @return {@link PaymentConfig}
     */
    PaymentConfig findPaymentConfigByAlias(String alias);

    /**
     * 가장 우선순이 높은 결제 수단 정보를 조회한다.
     *
     * @param paymentGatewayType {@link PaymentGatewayType}
     * @return {@link PaymentConfig}
     */
    PaymentConfig getPriorPaymentConfig(PaymentGatewayType paymentGatewayType);
}
