package io.lanrara.common.otp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.lanrara.common.otp.controller.AbstractOneTimePasswordController;
import io.lanrara.common.otp.form.OneTimePasswordConfirmForm;
import io.lanrara.common.otp.form.OneTimePasswordRequestForm;
import io.lanrara.common.site.service.type.SiteType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * A controller on the one-time password base answers the request and the confirmation in JSON.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Import(OneTimePasswordJsonTest.OtpController.class)
public class OneTimePasswordJsonTest {

    @Controller
    public static class OtpController extends AbstractOneTimePasswordController {
        @PostMapping("/test/otp/request")
        public String request(HttpServletRequest request, HttpServletResponse response, OneTimePasswordRequestForm form) {
            return processRequestOneTimePassword(request, response, SiteType.FRONT, form);
        }

        @PostMapping("/test/otp/confirm")
        public String confirm(HttpServletRequest request, HttpServletResponse response, OneTimePasswordConfirmForm form) {
            return processConfirmOneTimePassword(request, response, SiteType.FRONT, form);
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Test
    public void requestAndConfirmationAnswerJson() throws Exception {
        mockMvc.perform(post("/test/otp/request").param("userName", "json-user").param("target", "010-0000-0000"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").value(true))
                .andExpect(jsonPath("$.otpLength").value(4)).andExpect(jsonPath("$.requestAuth.userName").value("json-user"));
        mockMvc.perform(post("/test/otp/confirm").param("userName", "json-user"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").value(true));
    }
}
