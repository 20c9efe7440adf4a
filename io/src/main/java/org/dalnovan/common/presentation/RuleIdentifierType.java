/*
 * Defines a fixed set of rule identifier constants, each tying a type string to an entity key, a
 * field key and the fully qualified name of a domain class. getRuleIdentifierType finds a constant
 * by its field key, and getTypeClass loads the linked class by name at runtime. Several constants
 * share an entity key and class, so only the type string and field key tell them apart.
 */
package org.dalnovan.common.presentation;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.ExceptionUtil;

import java.util.List;

/**
 * 프로모션시 사용되는 검색조건 필드의 Type Class
 */
public class RuleIdentifierType extends EnumType<RuleIdentifierType> {
    /**
     * For most constants the type string is the field key with "_FIELDS" appended, e.g. "CUSTOMER"
     * gives "CUSTOMER_FIELDS", while the entity key is the camel-case name of the same entity.
     */
    public static final RuleIdentifierType CUSTOMER = new RuleIdentifierType("CUSTOMER_FIELDS", "customer", "CUSTOMER", "org.dalnovan.profile.core.domain.CustomerImpl");
    public static final RuleIdentifierType FULFILLMENTGROUP = new RuleIdentifierType("FULFILLMENT_GROUP_FIELDS", "fulfillmentGroup", "FULFILLMENT_GROUP", "org.dalnovan.core.order.domain.FulfillmentGroupImpl");
    public static final RuleIdentifierType LOCALE = new RuleIdentifierType("LOCALE_FIELDS", "locale", "LOCALE", "org.dalnovan.common.locale.domain.LocaleImpl");
    public static final RuleIdentifierType ORDER = new RuleIdentifierType("ORDER_FIELDS", "order", "ORDER", "org.dalnovan.core.order.domain.OrderImpl");
    public static final RuleIdentifierType ORDERITEM = new RuleIdentifierType("ORDER_ITEM_FIELDS", "orderItem", "ORDER_ITEM", "org.dalnovan.core.order.domain.OrderItemImpl");
    public static final RuleIdentifierType SKU = new RuleIdentifierType("SKU_FIELDS", "sku", "SKU", "org.dalnovan.core.catalog.domain.SkuImpl");
    public static final RuleIdentifierType TIME = new RuleIdentifierType("TIME_FIELDS", "time", "TIME", "org.dalnovan.common.TimeDTO");
    public static final RuleIdentifierType REQUEST = new RuleIdentifierType("REQUEST_FIELDS", "request", "REQUEST", "org.dalnovan.common.RequestDTOImpl");
    public static final RuleIdentifierType PRODUCT = new RuleIdentifierType("PRODUCT_FIELDS", "product", "PRODUCT", "org.dalnovan.core.catalog.domain.ProductImpl");
    public static final RuleIdentifierType CATEGORY = new RuleIdentifierType("CATEGORY_FIELDS", "category", "CATEGORY", "org.dalnovan.core.catalog.domain.CategoryImpl");
    /**
     * CREDIT_ADD, CREDIT_SUBTRACT and GIFTCARD share the entity key "creditTransaction" and the
     * same class; only their type strings and field keys differ.
     */
    public static final RuleIdentifierType CREDIT_ADD = new RuleIdentifierType("CREDIT_ADD_FIELDS", "creditTransaction", "CREDIT_ADD", "io.lanrara.core.credit.domain.CreditTransactionImpl");
    public static final RuleIdentifierType CREDIT_SUBTRACT = new RuleIdentifierType("CREDIT_SUBTRACT_FIELDS", "creditTransaction", "CREDIT_SUBTRACT", "io.lanrara.core.credit.domain.CreditTransactionImpl");
    public static final RuleIdentifierType GIFTCARD = new RuleIdentifierType("GIFTCARD_FIELDS", "creditTransaction", "GIFTCARD", "io.lanrara.core.credit.domain.CreditTransactionImpl");
    public static final RuleIdentifierType CLAIM_CANCEL = new RuleIdentifierType("CLAIM_CANCEL_FIELDS", "claimCancel", "CLAIM_CANCEL", "io.lanrara.core.order.domain.ClaimCancelImpl");
    public static final RuleIdentifierType CLAIM_RETURN = new RuleIdentifierType("CLAIM_RETURN_FIELDS", "claimReturn", "CLAIM_RETURN", "io.lanrara.core.order.domain.ClaimReturnImpl");
    public static final RuleIdentifierType DATA_ROW = new RuleIdentifierType("DATA_ROW_FIELDS", "dataRow", "DATA_ROW", "io.lanrara.cms.entity.domain.DataRowImpl");
    public static final RuleIdentifierType SUB_ENTITY = new RuleIdentifierType("SUB_ENTITY_FIELDS", "subEntity", "SUB_ENTITY", "io.lanrara.cms.entity.domain.SubEntityImpl");
    public static final RuleIdentifierType ORDER_PAYMENT = new RuleIdentifierType("ORDER_PAYMENT_FIELDS", "orderPayment", "ORDER_PAYMENT", "org.dalnovan.core.payment.domain.OrderPaymentImpl");
    /**
     * WISHLIST breaks the pattern: its field key is lower-case "wishlist", so
     * getRuleIdentifierType("WISHLIST") finds no match, and it reuses ORDERITEM's entity key and
     * class.
     */
    public static final RuleIdentifierType WISHLIST = new RuleIdentifierType("WISHLIST_FIELDS", "orderItem", "wishlist", "org.dalnovan.core.order.domain.OrderItemImpl");
    public static final RuleIdentifierType OFFER_INFO_XREF = new RuleIdentifierType("OFFER_INFO_XREF_FIELDS", "offerInfoXref", "OFFER_INFO_XREF", "io.lanrara.core.order.domain.OrderOfferInfoXrefImpl");
    public static final RuleIdentifierType REVIEW = new RuleIdentifierType("REVIEW_FIELDS", "review", "REVIEW", "io.lanrara.core.review.domain.ReviewImpl");
    public static final RuleIdentifierType SITE = new RuleIdentifierType("SITE_FIELDS", "site", "SITE", "org.dalnovan.common.site.domain.SiteImpl");

    /**
     * Set once in the constructor and only read afterwards; none of these fields has a setter.
     */
    private String entityKey;
    private String fieldKey;
    private String className;

    public RuleIdentifierType(final String type, final String entityKey, final String fieldKey, final String className) {
        // EnumType receives the type string as both of its two arguments.
        super(type, type);

        this.entityKey = entityKey;
        this.fieldKey = fieldKey;
        this.className = className;
    }

    /**
     * 현재 RuleIdentifierType 의 Class 정보를 리턴함.
     */
    public Class<?> getTypeClass() {
        // Class.forName runs on every call with no caching; if the class is not on the classpath
        // the stack trace is printed and null returned, so callers must check for null.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            ExceptionUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * Locator Field 로 지정된 Key 값을 기준으로 RuleIdentifierType 을 리턴해 줌.
     */
    public static RuleIdentifierType getRuleIdentifierType(final String fieldKey) {
        // The lookup scans every instance getTypes returns for this class and compares field keys
        // with case-sensitive equals, returning the first match.
        List<EnumType> types = getTypes(RuleIdentifierType.class);

        for (EnumType type : types) {
            if (((RuleIdentifierType) type).getFieldKey().equals(fieldKey)) {
                return (RuleIdentifierType) type;
            }
        }

        // Reached when no field key matches, including a null argument, since equals(null) is
        // false for the non-null keys here.
        return null;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getClassName() {
        return className;
    }
}
