/*
 * Saves a webhook row for a test endpoint type in its own committed transaction, raises an event
 * through a WebhookContext subclass, and then reads back the buffered WebhookEventImpl rows for
 * that type with a JPQL query. OrderEndpointType, Order and OrderContext give the generic context
 * a concrete endpoint type and payload. Each test uses a different type string, so one test's rows
 * never match the other test's query. WebhookEventHolder is checked by the immediate flag the
 * webhook was saved with.
 */
package io.lanrara.common.webhook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.webhook.event.WebhookContext;
import io.lanrara.common.webhook.event.WebhookEventHolder;
import io.lanrara.common.webhook.event.domain.Webhook;
import io.lanrara.common.webhook.event.domain.WebhookEvent;
import io.lanrara.common.webhook.event.domain.WebhookImpl;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Events raised through WebhookContext land in the buffer table, one row per registered webhook of
 * their endpoint type.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
public class WebhookEventTest {

    /**
     * The three constants carry distinct type strings, and that string is what register stores and
     * events filters on.
     */
    static class OrderEndpointType extends WebhookEndpointType {
        static final OrderEndpointType PLACED = new OrderEndpointType("TEST_ORDER_PLACED");
        static final OrderEndpointType PAID = new OrderEndpointType("TEST_ORDER_PAID");
        static final OrderEndpointType CANCELLED = new OrderEndpointType("TEST_ORDER_CANCELLED");

        OrderEndpointType(String type) {
            // The type string fills the three text arguments after 1, and the payload class is
            // given by Order's class name.
            super(1, type, type, type, null, Order.class.getName(), "ORDER_FIELDS");
        }
    }

    /**
     * Its one field is the only content expected in the stored entities JSON, as
     * {"order":{"number":"A-1"}}.
     */
    static class Order implements Serializable {
        final String number;

        Order(String number) {
            this.number = number;
        }
    }

    static class OrderContext extends WebhookContext<OrderEndpointType, Order> {
        OrderContext(OrderEndpointType type, Order order) {
            super(type, order, false);
        }
    }

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Resource(name = "rcmTransactionManager")
    private PlatformTransactionManager transactionManager;

    @Test
    public void raisedEventIsBufferedForTheImmediateWebhook() {
        // The saved webhook is returned from the transaction so its generated id can be compared
        // with the event row's webhook id.
        Webhook webhook = register(OrderEndpointType.PLACED, true);

        // addAttribute returns the context, so raise runs on the same instance, and the attribute
        // is expected back as the JSON {"channel":"web"}.
        new OrderContext(OrderEndpointType.PLACED, new Order("A-1")).addAttribute("channel", "web").raise();

        assertTrue(WebhookEventHolder.getRegisteredWebhooks(true).containsKey(OrderEndpointType.PLACED));
        List<WebhookEvent> events = events(OrderEndpointType.PLACED);
        assertEquals(1, events.size());
        assertEquals(webhook.getId(), events.get(0).getWebhookId());
        // A freshly buffered row is expected to have the status RAISED.
        assertEquals("RAISED", events.get(0).getWebhookEventStatusType());
        assertEquals("{\"order\":{\"number\":\"A-1\"}}", events.get(0).getEntities());
        assertEquals("{\"channel\":\"web\"}", events.get(0).getAttributes());
    }

    @Test
    public void typeWithoutWebhookStoresNothing() {
        // PAID gets a non-immediate webhook, while CANCELLED, the type raised below, has none.
        register(OrderEndpointType.PAID, false);

        new OrderContext(OrderEndpointType.CANCELLED, new Order("A-2")).raise();

        assertTrue(WebhookEventHolder.getRegisteredWebhooks(false).containsKey(OrderEndpointType.PAID));
        // With no webhook for CANCELLED, raising it must leave no rows of that type.
        assertTrue(events(OrderEndpointType.CANCELLED).isEmpty());
    }

    private Webhook register(WebhookEndpointType type, boolean immediate) {
        // execute commits when the lambda returns, so the webhook row is saved before any event is
        // raised.
        return new TransactionTemplate(transactionManager).execute(status -> {
            Webhook webhook = new WebhookImpl();
            webhook.setWebhookEndpointType(type.getType());
            webhook.setImmediate(immediate);
            return em.save(webhook, true);
        });
    }

    private List<WebhookEvent> events(WebhookEndpointType type) {
        // The filter compares against the type string passed to the OrderEndpointType constructor.
        return em.createQuery("select e from WebhookEventImpl e where e.webhookEndpointType = :TYPE", WebhookEvent.class)
                .setParameter("TYPE", type.getType()).getResultList();
    }
}
