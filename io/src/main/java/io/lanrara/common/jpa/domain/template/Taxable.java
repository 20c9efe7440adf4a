package io.lanrara.common.jpa.domain.template;

/**
 * Without an override every entity is taxable and the setter does nothing.
 */
public interface Taxable {
    /**
     * Taxable 상태를 확인 할 수 있다. 기본값은 true 이다.
     * @return Taxable 상태를 반환한다.
     */
    default Boolean getIsTaxable() {
        return true;
    }
    default void setIsTaxable(Boolean isTaxable) {}
}
