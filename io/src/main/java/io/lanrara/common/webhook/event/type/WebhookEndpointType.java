package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 처리 대상이 되는 엔드포인트 타입을 정해면 된다.
 * Entity 기반 처리 Webhook 개발시 Java Entity 클래스 이름을 Key 로 받은 후 필요한 데이터를 조회 로직을 제공하면 된다.
 * Entity 클래스 전체 경로 ({entitiy}.{class name})를 key로 한다.
 *
 * TODO webhook 이벤트 엔드포인트 타입 추가시 enum 필수!
 *
 */
public abstract class WebhookEndpointType extends EnumType<WebhookEndpointType> {

    /**
     * WebhookEndpointType 을 구현한 타입은 인스턴스가 생성될 때마다
     * 생성자를 통해 이 ArrayList 에 적재된다.
     */
    public static final List<EnumType<? extends WebhookEndpointType>> CHILD_TYPES = new ArrayList<>();

    /**
     * jsonformula 사용시 사용가능한 properties 를 조회해야 하는데 Custom enum 으로 제작하여
     * enum을 사용할 수 없는 상황에서는 rule 에서 사용할 수 있는 fields 작성시에 Javascript Agent 에서 참조하여
     * 사용된다.
     */
    protected String[] ruleFields;

    protected String entityClassName;

    /**
     * Returns null, not an empty list, when no rule fields were given, so callers must check for
     * null before iterating.
     */
    public List<String> getRuleFieldList() {
        if (ArrayUtils.isNotEmpty(getRuleFields())) {
            return CollectionUtil.list(getRuleFields());
        }
        return null;
    }

    /**
     * Every constructed instance registers itself in the shared CHILD_TYPES list, so constructing
     * a type twice adds a second entry; lookup by type then returns the first one registered.
     */
    public WebhookEndpointType(int order, String type, String friendlyType, String description, String messageKey, String entityClassName, String... ruleFields) {
        super(order, type, friendlyType, description, messageKey);
        this.entityClassName = entityClassName;
        this.ruleFields = ruleFields;
        //선언된 custom enum 이 생성될 때마다 CHILD_TYPES 에 등록한다.
        CHILD_TYPES.add(this);
    }

    /**
     * Linear scan over CHILD_TYPES; returns null for an unknown type, and also when the subclass
     * holding the constant has not been loaded yet, since registration happens only in the
     * constructor.
     */
    public static WebhookEndpointType getWebhookEndpointType(final String type) {
        for(EnumType<? extends WebhookEndpointType> enumType : CHILD_TYPES) {
            // Calls equals on each registered type, so a null argument simply matches nothing and
            // yields null.
            if(enumType.getType().equals(type)) {
                return (WebhookEndpointType) enumType;
            }
        }
        return null;
    }

    /**
     * fully qualified class name. ({package}.{class_name})
     *
     * @return
     */
    public String getEntityClassName() {
        return entityClassName;
    }

    /**
     * jsonformula 사용시 사용되는 필드를 가져온다.
     * JS Agent 에서도 사용된다.
     * @return
     */
    public String[] getRuleFields() {
        return ruleFields;
    }
}
