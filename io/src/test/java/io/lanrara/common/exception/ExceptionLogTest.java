/*
 * Sends one request through MockMvc to an endpoint that lacks its required 'token' parameter. It
 * then reads the stored exception log row back through the platform entity manager and checks each
 * recorded field. The query expects exactly one ExceptionLog row, because getSingleResult throws
 * when there are zero rows or several.
 */
package io.lanrara.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.lanrara.common.exception.domain.ExceptionLog;
import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.MissingServletRequestParameterException;

/**
 * An exception that a controller raises is stored by the registered resolver's log service, and
 * Spring still answers it.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class ExceptionLogTest {

    @Autowired
    private MockMvc mockMvc;

    @Resource(name = "platformEntityManager")
    private PlatformEntityManager em;

    @Test
    public void missingParameterIsStored() throws Exception {
        // adminUserId is supplied but token is not, so Spring rejects the request with 400.
        mockMvc.perform(get("/walk-through?adminUserId=9001")).andExpect(status().isBadRequest());

        ExceptionLog log = em.createQuery("select l from ExceptionLog l", ExceptionLog.class).getSingleResult();
        assertEquals("GET", log.getRequestMethod());
        assertEquals("/walk-through", log.getRequestUri());
        assertEquals("adminUserId=9001", log.getQueryString());
        assertEquals(MissingServletRequestParameterException.class.getName(), log.getExceptionClass());
        // The handler is recorded as the controller's class and method, and the stack trace names
        // the missing parameter.
        assertTrue(log.getHandler().contains("CrossAppController#walkThrough"));
        assertTrue(log.getStackTrace().contains("'token'"));
    }
}
