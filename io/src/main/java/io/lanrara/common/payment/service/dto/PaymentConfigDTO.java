/*
 * Holds a flattened view of one payment config for a single payment type: identity, alias,
 * priority, gateway type, the gateway's account, API and callback settings, and a usable flag.
 * PaymentConfigServiceImpl builds one per supported type with the chained with-methods and caches
 * them per site. The getters and setters give bean-style access to the same fields. The class is
 * Serializable, so any field added must itself be serializable if instances are to be serialized.
 */
package io.lanrara.common.payment.service.dto;

import java.io.Serializable;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;

public class PaymentConfigDTO implements Serializable {
    protected Long id;
    protected String name;
    protected String description;
    protected String alias;
    /**
     * The service fills this with 100 when the source config has no priority, so DTOs it builds
     * never carry null here.
     */
    protected Integer priority;

    /**
     * The single payment type this instance stands for. A config with several types yields several
     * DTOs that share all other fields.
     */
    protected PaymentType paymentType;
    protected PaymentGatewayType paymentGatewayType;
    protected String accountNumber;
    protected String apiKey;
    protected String apiSecret;
    protected String apiUrl;
    /**
     * The account, API and callback values are copied unchanged from the source config by the
     * service.
     */
    protected String callbackUrl;

    /**
     * Defaults to true. The service never changes it; only withUsable or setUsable can.
     */
    protected boolean usable = true;

    public PaymentConfigDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public PaymentConfigDTO withName(String name) {
        this.name = name;
        return this;
    }

    public PaymentConfigDTO withDescription(String description) {
        this.description = description;
        return this;
    }

    public PaymentConfigDTO withPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public PaymentConfigDTO withPaymentGatewayType(PaymentGatewayType paymentGatewayType) {
        this.paymentGatewayType = paymentGatewayType;
        return this;
    }

    public PaymentConfigDTO withAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public PaymentConfigDTO withApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public PaymentConfigDTO withApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public PaymentConfigDTO withApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public PaymentConfigDTO withCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    /**
     * Unlike setUsable, this returns this so it can be chained.
     */
    public PaymentConfigDTO withUsable(final boolean usable) {
        this.usable = usable;
        return this;
    }

    public PaymentConfigDTO withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    /**
     * Accepts null, though the service always passes a boxed int.
     */
    public PaymentConfigDTO withPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAlias() {
        return alias;
    }

    public Integer getPriority() {
        return priority;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public PaymentGatewayType getPaymentGatewayType() {
        return paymentGatewayType;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean isUsable() {
        return this.usable;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public void setPriority(final Integer priority) {
        this.priority = priority;
    }

    public void setPaymentType(final PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentGatewayType(final PaymentGatewayType paymentGatewayType) {
        this.paymentGatewayType = paymentGatewayType;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setApiKey(final String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiSecret(final String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public void setApiUrl(final String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setCallbackUrl(final String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setUsable(final boolean usable) {
        this.usable = usable;
    }
}
