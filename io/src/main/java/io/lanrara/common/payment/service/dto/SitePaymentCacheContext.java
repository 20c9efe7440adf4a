package io.lanrara.common.payment.service.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.lanrara.common.util.LocalDateTimeUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds one site's grouped payment configs, together with the version code they were built from
 * and the time they were built. PaymentConfigServiceImpl keeps one per site and calls isAvailable
 * before reusing it.
 */
public class SitePaymentCacheContext implements Serializable {

    protected Long siteId;
    protected String versionCode;
    protected Map<String, List<PaymentConfigDTO>> extraPaymentConfigs;
    protected Map<String, List<PaymentConfigDTO>> finalPaymentConfigs;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    protected LocalDateTime cachedAt;

    /**
     * The parameter order is final first, then extra, which is the reverse of the field order, so
     * callers must keep that order.
     */
    public SitePaymentCacheContext(Long siteId,
                                   String versionCode,
                                   ConcurrentHashMap<String, List<PaymentConfigDTO>> finalPaymentConfigs,
                                   ConcurrentHashMap<String, List<PaymentConfigDTO>> extraPaymentConfigs) {
        this.siteId = siteId;
        this.versionCode = versionCode;
        this.finalPaymentConfigs = finalPaymentConfigs;
        this.extraPaymentConfigs = extraPaymentConfigs;
        // The timestamp is set only here, so an entry expires by age even while its version code
        // still matches.
        this.cachedAt = LocalDateTime.now();
    }

    public boolean isAvailable(String versionCode) {
        // Age is checked first: once the 24 * 60 limit has elapsed, the entry is rejected whatever
        // the code is.
        if (LocalDateTimeUtil.hasElapsed(this.cachedAt, 24 * 60)) {
            return false;
        }

        // A null code matches only a null code.
        return StringUtils.equals(this.versionCode, versionCode);
    }

    public Long getSiteId() {
        return siteId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public Map<String, List<PaymentConfigDTO>> getExtraPaymentConfigs() {
        return extraPaymentConfigs;
    }

    public Map<String, List<PaymentConfigDTO>> getFinalPaymentConfigs() {
        return finalPaymentConfigs;
    }

    public LocalDateTime getCachedAt() {
        return cachedAt;
    }
}
