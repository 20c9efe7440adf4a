/*
 * Subclasses the one-time password controller base to expose its request and confirm processing
 * under /test/otp/{siteType}. The tests drive that controller with MockMvc form posts. A request
 * stores an OTP record for the site and user name. The test reads the code back through
 * RequestAuthService and posts it to confirm, checking the JSON fields of each answer.
 */
package io.lanrara.common.otp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.lanrara.common.auth.service.RequestAuthService;
import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.otp.controller.AbstractOneTimePasswordController;
import io.lanrara.common.otp.form.OneTimePasswordConfirmForm;
import io.lanrara.common.otp.form.OneTimePasswordRequestForm;
import io.lanrara.common.site.service.type.SiteType;
import io.lanrara.common.util.EnumTypeUtil;

import javax.annotation.Resource;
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
import org.springframework.web.bind.annotation.PathVariable;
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
        @PostMapping("/test/otp/{siteType}/request")
        public String request(HttpServletRequest request, HttpServletResponse response, @PathVariable String siteType,
                              OneTimePasswordRequestForm form) {
            // EnumTypeUtil maps the path text to the enum, so "FRONT" selects SiteType.FRONT.
            return processRequestOneTimePassword(request, response, EnumTypeUtil.getEnumType(SiteType.class, siteType), form);
        }

        @PostMapping("/test/otp/{siteType}/confirm")
        public String confirm(HttpServletRequest request, HttpServletResponse response, @PathVariable String siteType,
                              OneTimePasswordConfirmForm form) {
            return processConfirmOneTimePassword(request, response, EnumTypeUtil.getEnumType(SiteType.class, siteType), form);
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Resource(name = "rcmRequestAuthService")
    private RequestAuthService requestAuthService;

    /**
     * Looks up the stored ONETIME_PASSWORD record for that site and user name and returns its
     * code.
     */
    private String otpCode(SiteType siteType, String userName) {
        return requestAuthService.findRequestAuthByUserName(siteType, AuthType.ONETIME_PASSWORD, userName).getOtpCode();
    }

    @Test
    public void requestAndConfirmationAnswerJson() throws Exception {
        // A request answers with result true, a four-digit code length, and the stored record
        // echoing the user name.
        mockMvc.perform(post("/test/otp/FRONT/request").param("userName", "json-user").param("target", "010-0000-0000"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").value(true))
                .andExpect(jsonPath("$.otpLength").value(4)).andExpect(jsonPath("$.requestAuth.userName").value("json-user"));
        // A confirmation without otpCode still answers 200 but carries no result field.
        mockMvc.perform(post("/test/otp/FRONT/confirm").param("userName", "json-user"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").doesNotExist());
        // The code from the stored record is posted back, and the confirmation then reports result
        // true.
        mockMvc.perform(post("/test/otp/FRONT/confirm").param("userName", "json-user")
                        .param("otpCode", otpCode(SiteType.FRONT, "json-user")))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").value(true));
    }

    @Test
    public void anAdminSiteRequestIsConfirmedForTheAdminSite() throws Exception {
        mockMvc.perform(post("/test/otp/ADMIN/request").param("userName", "admin-user").param("target", "010-0000-0001"))
                .andExpect(jsonPath("$.result").value(true));
        // The code is looked up under SiteType.ADMIN, because the request was stored for the admin
        // site.
        mockMvc.perform(post("/test/otp/ADMIN/confirm").param("userName", "admin-user")
                        .param("otpCode", otpCode(SiteType.ADMIN, "admin-user")))
                .andExpect(status().isOk()).andExpect(jsonPath("$.result").value(true));
    }
}
