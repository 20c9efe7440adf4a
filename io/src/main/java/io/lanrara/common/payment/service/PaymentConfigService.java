package io.lanrara.common.payment.service;

import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.service.dto.PaymentConfigDTO;

import java.util.List;
import java.util.Map;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.vendor.service.exception.PaymentException;

/**
 * Lookup, per-site listing, creation and saving of payment configurations.
 */
public interface PaymentConfigService {

    /**
     * 결제설정 조회
     *
     * @param paymentConfigAlias
     */
    PaymentConfig findPaymentConfigByAlias(String paymentConfigAlias);

    /**
     * 사이트별 결제설정 목록 조회
     *
     * @param siteId
     * @param isFinalPayment
     */
    Map<String, List<PaymentConfigDTO>> getSitePaymentConfigs(final Long siteId, final boolean isFinalPayment);

    /**
     * paymentType 으로 결제수단 찾기
     *
     * @param siteId
     * @param paymentType
     */
    List<PaymentConfig> getAcceptablePaymentConfig(Long siteId, PaymentType paymentType);

    /**
     * 결제설정 저장
     *
     * @param paymentConfig
     */
    PaymentConfig save(PaymentConfig paymentConfig);

    /**
     * 결제설정 생성
     *
     * @param alias
     * @param paymentGatewayType
     * @param paymentTypes
     * @throws PaymentException
     */
    PaymentConfig create(final String alias, final PaymentGatewayType paymentGatewayType, final List<PaymentType> paymentTypes) throws PaymentException;

    /**
     * 지정된 PaymentGatewayType 의 우선 결제설정 리턴
     *
     * @param paymentGatewayType
     */
    PaymentConfig getPriorPaymentConfig(final PaymentGatewayType paymentGatewayType);
}
