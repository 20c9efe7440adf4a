package io.lanrara.common.jpa.domain.template;

import org.dalnovan.common.presentation.AdminPresentationClass;

/**
 * 이 인터페이스를 구현한다는 것은 archived(삭제) 플래그를 가진다는 것을 뜻함.
 */
@AdminPresentationClass
public interface SoftDelete extends ClassTransformTarget {

  /**
   * 엔터티의 삭제 상태 반환
   *
   * @return true: deleted, false: not deleted
   */
  default boolean isArchived() {
    // Types without an archived flag are never archived and therefore always active.
    return false;
  }

  /**
   * 엔터티의 삭제 상태 변경
   *
   * @param isArchived true: deleted, false: not deleted
   */
  default void setArchived(Boolean isArchived) {
  }

  /**
   * 엔터티의 활성화 상태 반환
   *
   * @return active 상태
   */
  default boolean isActive() {
    // Active is derived as the inverse of archived. setActive is a no-op here, so implementers
    // must keep the two consistent themselves.
    return !isArchived();
  }

  /**
   * 엔터티 활성화 상태 변경
   *
   * @param active active 상태
   */
  default void setActive(Boolean active) {
  }

}
