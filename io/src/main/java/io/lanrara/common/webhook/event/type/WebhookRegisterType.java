package io.lanrara.common.webhook.event.type;

/**
 * 수집된 Event 에 대한 처리 방식을 지정한다.
 *
 */
public enum WebhookRegisterType {
    /**
     * 등록 안함.
     * 웹훅 이벤트 저장 배치처리 등을 통해 수집된 이벤트를 즉시 실행할 것인지, 아니면 배치식으로 처리되어 별도의 장애 처리 등의 추가 유스케이스가 진행될 수 있는지 여부.
     * 예를 들어 중요한 데이터의 보관 및 전송과 같이 데이터 유실을 방지하기 위한 추가처리나 재전송과 같은 장애조치가 필요한 상황이 이럴때 필요하며
     * 일반적으로 IMMEDIATE, SUSPENDED 로 지정하는 것이 권장된다.
     */
    DO_NOT_REGISTER

    /**
     * 즉시 실행
     */
    , IMMEDIATE

    /**
     * 대기
     */
    , SUSPENDED

    /**
     * 즉시 실행 + 대기
     */
    , BOTH
}
