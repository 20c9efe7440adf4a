package io.lanrara.common.webhook.event.service;

import io.lanrara.common.webhook.event.WebhookContext;
import io.lanrara.common.webhook.event.dto.WebhookDTO;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 이벤트 제어 Service.
 *
 */
public interface WebhookEventService {

	/**
	 * * API 기반으로 이벤트를 생산하거나 버퍼 테이블이나 카프카 같은 메시지 큐 등에 메시지를 적재한다.
	 *
	 *
	 * <li> TODO - Webhook 조회 로직, 필터링 로직 등
	 */
	<T extends WebhookEndpointType, Q extends Serializable> void listenWebhookEvent(WebhookContext<T, Q> context);

	/**
	 * 웹훅 에러가 발생했을 때 로그를 기록한다.
	 */
	<T extends WebhookEndpointType, Q extends Serializable> void logException(WebhookContext<T, Q> context, Exception e);

	/**
	 * 사용 가능한 가장 최신의 웹훅 버전을 조회한다.
	 */
	String getLatestVersion();

	/**
	 * 즉시 실행이 요구되는 이벤트들을 조회한다.
	 */
	Map<WebhookEndpointType, List<WebhookDTO>> getImmediateWebhooks();

	/**
	 * 대기가 요구되는 이벤트들을 조회한다.
	 */
	Map<WebhookEndpointType, List<WebhookDTO>> getSuspendedWebhooks();

}
