/*
 * Reads payment configurations through the DAO and, per site, groups them into two maps keyed by
 * config alias: one for payment types whose isFinalPayment is true, one for the rest. The grouped
 * result is kept in a static map shared by every instance, holding one SitePaymentCacheContext per
 * site id. On each read the site's configs are reloaded and the DAO is asked for a version code
 * over their ids. The cached entry is reused only while isAvailable accepts that code; otherwise
 * saveAndReturnCachedContext rebuilds it. The other methods pass straight to the DAO or filter its
 * results.
 */
package io.lanrara.common.payment.service;

import com.google.common.collect.ImmutableMap;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.payment.dao.PaymentConfigDao;
import io.lanrara.common.payment.domain.PaymentConfig;
import io.lanrara.common.payment.service.dto.PaymentConfigDTO;
import io.lanrara.common.payment.service.dto.SitePaymentCacheContext;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.site.domain.Site;
import org.dalnovan.common.site.service.SiteService;
import org.dalnovan.common.vendor.service.exception.PaymentException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmPaymentConfigService")
public class PaymentConfigServiceImpl implements PaymentConfigService {

    /**
     * Static, so the cache is shared across threads and instances. Entries are replaced on rebuild
     * or removed when found stale on read, and nothing else evicts them. The 100 is only an
     * initial capacity.
     */
    private static final Map<Long, SitePaymentCacheContext> CACHED_PAYMENT_CONFIGS = new ConcurrentHashMap<>(100);

    @Resource(name = "blSiteService")
    protected SiteService siteService;

    @Resource(name = "rcmPaymentConfigDao")
    protected PaymentConfigDao paymentConfigDao;

    @Override
    public PaymentConfig findPaymentConfigByAlias(String paymentConfigAlias) {
        return paymentConfigDao.findPaymentConfigByAlias(paymentConfigAlias);
    }

    @Override
    public Map<String, List<PaymentConfigDTO>> getSitePaymentConfigs(final Long siteId, final boolean isFinalPayment) {
        Site site = siteService.retrievePersistentSiteById(siteId);
        // An unknown site returns null before any payment config is loaded.
        if (site == null) {
            return null;
        }

        // Configs are loaded even on a cache hit, because the version code that validates the
        // cache is computed from their ids.
        List<PaymentConfig> configs = paymentConfigDao.getPaymentConfigBySiteId(siteId);
        // This is null when the site has no configs. Because StringUtils.equals treats two nulls
        // as equal, a config-less site can still reuse an entry that was cached with a null code.
        String versionCode = getPaymentConfigVersionCode(configs);

        SitePaymentCacheContext context = CACHED_PAYMENT_CONFIGS.get(siteId);
        if (context != null) {
            if (context.isAvailable(versionCode)) {
                // Both maps were built in one pass, so a single rebuild serves calls with either
                // flag value.
                Map returnMap = isFinalPayment ? context.getFinalPaymentConfigs() : context.getExtraPaymentConfigs();
                // An empty group yields null rather than an empty map. The ImmutableMap copy keeps
                // callers from changing the cached outer map, but the lists inside are the cached
                // instances.
                return MapUtils.isNotEmpty(returnMap) ? ImmutableMap.copyOf(returnMap) : null;
            } else {
                // Drops the stale entry before rebuilding; the put in saveAndReturnCachedContext
                // would replace it anyway.
                CACHED_PAYMENT_CONFIGS.remove(siteId);
            }
        }

        Map returnMap = saveAndReturnCachedContext(siteId, versionCode, configs, isFinalPayment);
        return MapUtils.isNotEmpty(returnMap) ? ImmutableMap.copyOf(returnMap) : null;
    }

    @Override
    public List<PaymentConfig> getAcceptablePaymentConfig(Long siteId, PaymentType paymentType) {
        // Bypasses the cache and reads the DAO directly. A null result is treated as empty.
        List<PaymentConfig> configs = paymentConfigDao.getPaymentConfigBySiteId(siteId);
        List<PaymentConfig> acceptables = new ArrayList<>();
        for (PaymentConfig config : CollectionUtils.emptyIfNull(configs)) {
            // Keeps every config that lists the requested type, in DAO order; the result is an
            // empty list when none match.
            if (config.getSupportedPaymentTypes().contains(paymentType)) {
                acceptables.add(config);
            }
        }
        return acceptables;
    }

    /**
     * Only this method runs in a transaction, on rcmTransactionManager.
     */
    @Transactional("rcmTransactionManager")
    @Override
    public PaymentConfig save(final PaymentConfig paymentConfig) {
        return paymentConfigDao.save(paymentConfig);
    }

    @Override
    public PaymentConfig create(final String alias, final PaymentGatewayType paymentGatewayType, final List<PaymentType> paymentTypes) throws PaymentException {
        // Aliases must be unique: an existing config with the same alias makes this throw
        // PaymentException.
        PaymentConfig config = findPaymentConfigByAlias(alias);
        if (config != null) {
            throw new PaymentException("PaymentConfig(" + alias + ") is already exist.");
        }

        // The instance comes from the DAO's create and is returned with its alias, gateway type
        // and types set. Nothing here calls save, so persisting it is left to the caller.
        PaymentConfig pc = paymentConfigDao.create();
        pc.setAlias(alias);
        pc.setPaymentGatewayType(paymentGatewayType);
        pc.setSupportedPaymentTypes(paymentTypes);
        return pc;

    }

    @Override
    public PaymentConfig getPriorPaymentConfig(PaymentGatewayType paymentGatewayType) {
        return paymentConfigDao.getPriorPaymentConfig(paymentGatewayType);
    }

    /**
     * Builds one PaymentConfigDTO per (config, supported type) pair and files it under the
     * config's alias. For example, alias pgA with a final type T1 and a non-final type T2 gives
     * final {pgA: [T1 dto]} and extra {pgA: [T2 dto]}. The new context replaces any entry for the
     * site, and the map matching isFinalPayment is returned uncopied.
     */
    protected ConcurrentHashMap<String, List<PaymentConfigDTO>> saveAndReturnCachedContext(final Long siteId, final String versionCode, final List<PaymentConfig> configs, final boolean isFinalPayment) {
        ConcurrentHashMap<String, List<PaymentConfigDTO>> finalPaymentConfigs = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, List<PaymentConfigDTO>> extraPaymentConfigs = new ConcurrentHashMap<>();
        for (PaymentConfig config : configs) {
            // A config with a null type list contributes nothing.
            for (PaymentType type : CollectionUtils.emptyIfNull(config.getSupportedPaymentTypes())) {
                PaymentConfigDTO dto = new PaymentConfigDTO()
                        .withId(config.getId())
                        .withName(config.getName())
                        .withAlias(config.getAlias())
                        .withDescription(config.getDescription())
                        .withPaymentGatewayType(config.getPaymentGatewayType())
                        .withAccountNumber(config.getAccountNumber())
                        .withApiKey(config.getApiKey())
                        .withApiSecret(config.getApiSecret())
                        .withApiUrl(config.getApiUrl())
                        .withCallbackUrl(config.getCallbackUrl())
                        .withPaymentType(type)
                        .withPriority(config.getPriority() == null ? 100 : config.getPriority().intValue());

                if (type.isFinalPayment()) {
                    // The first dto for an alias creates that alias's list; later dtos for the
                    // same alias are appended to it. Two configs sharing an alias would therefore
                    // merge into one list.
                    if (CollectionUtils.isEmpty(finalPaymentConfigs.get(config.getAlias()))) {
                        finalPaymentConfigs.put(config.getAlias(), CollectionUtil.list(dto));
                    } else {
                        finalPaymentConfigs.get(config.getAlias()).add(dto);
                    }
                } else {
                    if (CollectionUtils.isEmpty(extraPaymentConfigs.get(config.getAlias()))) {
                        extraPaymentConfigs.put(config.getAlias(), CollectionUtil.list(dto));
                    } else {
                        extraPaymentConfigs.get(config.getAlias()).add(dto);
                    }
                }
            }
        }
        CACHED_PAYMENT_CONFIGS.put(siteId, new SitePaymentCacheContext(siteId, versionCode, finalPaymentConfigs, extraPaymentConfigs));

        return isFinalPayment ? finalPaymentConfigs : extraPaymentConfigs;
    }

    private String getPaymentConfigVersionCode(List<PaymentConfig> configs) {
        // A null or empty config list gives a null version code without a DAO call.
        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }
        List<Long> configIds = configs.stream().map(EssentialEntity::getId).collect(Collectors.toList());
        // The ids are passed in the order the DAO returned the configs.
        return paymentConfigDao.getVersionCode(configIds);
    }

}
