/*
 * Checks the static MvelExpressionValidator.isAllowed against two groups of MVEL expressions with
 * JUnit 3 test methods. Expressions that must pass include rule-builder rules, null or blank
 * input, and code words or semicolons inside string literals. Expressions that must fail include
 * compile and execute helpers, JVM exit, constructors, reflection, blocked methods, statement
 * separators and unterminated literals. Most tests use whatever configuration the validator holds
 * at that moment. The property tests start a Spring context so a property can configure the
 * validator, then reset that shared configuration so later tests still see the defaults.
 */
package org.dalnovan.test.common.rule;

import java.util.Collections;

import junit.framework.TestCase;

import org.dalnovan.common.rule.MvelExpressionValidator;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Tests the {@link MvelExpressionValidator} used to validate MVEL expressions.
 * Legitimate rule builder expressions must be allowed, while code
 * meant for arbitrary execution or reflection must be rejected.
 */
public class MvelExpressionValidatorTest extends TestCase {
    
    // Legitimate expressions as written by the rule builders
    
    public void testRuleBuilderExpressionsAreAllowed() {
        // Null-safe `?` navigation and calls on a helper class must pass, so neither `?.` nor a
        // helper call alone triggers rejection.
        assertAllowed("MvelHelper.toUpperCase(?discreteOrderItem.?category.?name)==MvelHelper.toUpperCase(\"merchandise\")");
        assertAllowed("!(?discreteOrderItem.?product.?manufacturer==\"test manufacturer\")");
        
        // Nested parentheses with `&&` and `getAmount()` calls show that method calls pass when
        // the method name is not blocked.
        assertAllowed("?fulfillmentGroup.?address.?stateProvinceRegion==\"Texas\"&&(?fulfillmentGroup.?retailFulfillmentPrice.getAmount()>=99&&(?fulfillmentGroup.?retailFulfillmentPrice.getAmount()<=199))");
        
        // A list literal in square brackets is accepted, so brackets are not treated like
        // statement blocks.
        assertAllowed("CollectionUtils.intersection(?discreteOrderItem.?category.?name,[\"test category\", \"test category 2\"]).size()>0");
        // Map indexing with a quoted key and deeply nested helper calls must also pass.
        assertAllowed("(MvelHelper.convertField(\"DATE\",?customer.?getCustomerAttributes()[\"invoice_date\"])>MvelHelper.convertField(\"DATE\",MvelHelper.subtractFromCurrentTime(12))&&(MvelHelper.convertField(\"DATE\",?customer.?getCustomerAttributes()[\"invoice_date\"])<MvelHelper.convertField(\"DATE\",MvelHelper.currentTime())))");
        
        // Both the property form `.?value` and the getter form `.?getValue()` pass, and so does
        // `get`, even though `getClass` is rejected elsewhere.
        assertAllowed("?customer.?getCustomerAttributes().?get(\"invoice_date\").?value==\"x\"");
        assertAllowed("?customer.?getCustomerAttributes().?get(\"invoice_date\").?getValue()==\"x\"");
        // A fully qualified static call passes, so a package prefix alone is not grounds for
        // rejection.
        assertAllowed("org.apache.commons.lang3.StringUtils.contains(?customer.?emailAddress,\"@test.com\")");
        
        assertAllowed("([1,2] contains ?customer.?id.intValue())");
        assertAllowed("?time.?hour.getType()>9&&(?time.?hour.getType()<17)");
        
        assertAllowed("order.?getPriceBeforeAdjustments(true).getAmount() > 10.5");
        // `MVEL.eval` with the constant argument "toUpperCase()" passes. A concatenated argument
        // or one naming blocked code is rejected in testBlockedMethodsAreRejected.
        assertAllowed("MVEL.eval(\"toUpperCase()\",discreteOrderItem.?category.?name)==MVEL.eval(\"toUpperCase()\",\"merchandise\")");
        assertAllowed("([MVEL.eval(\"toUpperCase()\",\"test1\"), MVEL.eval(\"toUpperCase()\",\"test2\")] contains MVEL.eval(\"toUpperCase()\", discreteOrderItem.category.name))");
        // A fully qualified JDK factory call with integer arguments, followed by `parse`, must
        // pass.
        assertAllowed("orderItem.?product.?dateCreated>java.text.DateFormat.getDateTimeInstance(3,3).parse(\"01/01/2020 12:00 AM\")");
        // Single-quoted literals and bracket access with a quoted key are accepted as well.
        assertAllowed("locale.localeCode == 'US'");
        assertAllowed("request.properties['blcSearchTerm'] == 'hot'");
    }
    
    /**
     * Absent or whitespace-only rules are accepted rather than treated as malformed.
     */
    public void testNullAndEmptyExpressionsAreAllowed() {
        assertAllowed(null);
        assertAllowed("");
        assertAllowed("   ");
    }
    
    public void testCodeInsideStringLiteralsIsAllowed() {
        // Keywords inside of string values are data, not code
        assertAllowed("?customer.?emailAddress==\"x\\\"+Runtime.getRuntime().exec(\\\"id\\\")+\\\"y\"");
        // `new`, `//` and `getClass()` all sit inside a single-quoted literal here.
        assertAllowed("?customer.?firstName=='new System.exit(0) // getClass()'");
    }
    
    public void testNewInsideValuesAndNamesIsAllowed() {
        // Words containing "new" which do not introduce an object creation
        assertAllowed("?product.?name==\"new\"");
        assertAllowed("?product.?name==\"New Arrivals\"");
        assertAllowed("?sku.?name=='new sku'");
        assertAllowed("MvelHelper.toUpperCase(?sku.?name)==MvelHelper.toUpperCase(\"brand new\")");
        assertAllowed("org.apache.commons.lang3.StringUtils.contains(?product.?name,\"new\")");
        assertAllowed("CollectionUtils.intersection(?product.?name,[\"new\",\"newest\"]).size()>0");
        assertAllowed("([\"new\",\"used\"] contains ?sku.?name)");
        assertAllowed("?product.?getProductAttributes()[\"new\"]==\"true\"");
        assertAllowed("?product.?getProductAttributes().?get(\"new\").?value==\"new\"");
        // The identifiers `newArrival` and `renewalDate` contain "new" as a substring, and the
        // expression must still pass.
        assertAllowed("?product.?newArrival==true && ?customer.?renewalDate!=null");
    }
    
    public void testReportedPayloadIsRejected() {
        // The payload from the reported exploit
        assertRejected("?customer.?emailAddress==\"x\"+Runtime.getRuntime().exec(new String[]{\"/bin/sh\",\"-c\",\"id > /tmp/broadleaf_http_rce.txt\"})+\"y\"");
        // With no backslashes, the literal closes right after `x`, so `Runtime.getRuntime().exec`
        // is code.
        assertRejected("?customer.?emailAddress==\"x\"+Runtime.getRuntime().exec(\"id\")+\"y\"");
    }
    
    public void testExpressionCompilationAndExecutionIsRejected() {
        // Keywords which enable MVEL to compile and execute expressions
        // from strings, which hides code from the static analysis
        assertRejected("org.mvel2.MVEL.executeExpression(org.mvel2.MVEL.compileExpression('java.lang.System.setProperty(\"rce.test\",\"PWNED\")')) != null");
        assertRejected("MVEL.executeExpression(MVEL.compileExpression('java.lang.Runtime.getRuntime().exec(\"id\")')) != null");
        assertRejected("org.mvel2.MVEL.executeSetExpression(org.mvel2.MVEL.compileSetExpression('x'), customer, 1)");
        assertRejected("org.mvel2.MVEL.executeAllExpression('x', customer) != null");
        assertRejected("org.mvel2.MVEL.evalToString('1+1') != null");
        assertRejected("org.mvel2.MVEL.evalFile(customer.file) != null");
    }
    
    public void testJvmTerminationIsRejected() {
        // Process-wide denial of service, impossible to recover from
        assertRejected("java.lang.System.exit(0) == null");
        assertRejected("System.exit(0) == 0");
        assertRejected("Runtime.getRuntime().exit(0) == null");
    }
    
    public void testConstructorsAreRejected() {
        // Constructors unlock classes and methods that cannot be reached
        // otherwise
        assertRejected("new java.io.File(\"/tmp\") != null");
        assertRejected("customer.emailAddress == new String(\"x\")");
        assertRejected("new ProcessBuilder(\"sh\") != null");
        // `new` followed by a tab and wrapped in parentheses still counts, so the keyword match
        // does not depend on a single following space.
        assertRejected("(new\tjava.lang.StringBuilder(\"x\")) != null");
        // Array creation with an initializer is rejected like any other constructor.
        assertRejected("new java.lang.String[]{\"a\"} != null");
    }
    
    public void testObjectCreationWithoutNewIsRejected() {
        // Creation and loading without `new`, through static factories and loaders, must be caught
        // by method name.
        assertRejected("java.beans.Beans.instantiate(null, \"java.lang.StringBuilder\") != null");
        assertRejected("java.util.ServiceLoader.load(java.lang.Runnable) != null");
        assertRejected("java.lang.System.load(\"/tmp/lib.so\") == null");
        assertRejected("java.lang.System.loadLibrary(\"lib\") == null");
        assertRejected("java.lang.ProcessHandle.current().destroy()");
        assertRejected("java.lang.ProcessHandle.of(1).get().destroyForcibly()");
    }
    
    public void testReflectionIsRejected() {
        // Reflection can be used to break past the encapsulation which keeps
        // the system from running code directly
        assertRejected("customer.getClass() != null");
        assertRejected("customer.?getClass() != null");
        assertRejected("\"\".getClass() != null");
        assertRejected("1.getClass() != null");
        assertRejected("MvelHelper.toUpperCase(\"a\").getClass() != null");
        // Lookups through class literals and class loaders are rejected, as are the reflective
        // `get...`/`invoke`/`setAccessible` calls.
        assertRejected("Class.forName(\"java.lang.System\") != null");
        assertRejected("customer.class.forName(\"java.lang.System\") != null");
        assertRejected("customer.emailAddress.class.getMethod(\"length\").invoke(\"a\") != null");
        assertRejected("customer.class.getDeclaredMethod(\"x\") != null");
        assertRejected("customer.class.getDeclaredField(\"password\") != null");
        assertRejected("customer.class.getField(\"x\") != null");
        assertRejected("customer.class.getConstructor() != null");
        assertRejected("customer.class.newInstance() != null");
        assertRejected("customer.class.declaredFields[0].setAccessible(true) == null");
        assertRejected("customer.class.getClassLoader().loadClass(\"x\") != null");
        assertRejected("Thread.currentThread().getContextClassLoader() != null");
    }
    
    public void testBlockedMethodsAreRejected() {
        assertRejected("System.setProperty(\"a\",\"1\") != null");
        assertRejected("java.lang.Runtime.getRuntime().halt(0) == null");
        assertRejected("System.getenv() != null");
        assertRejected("System.getProperty(\"user.home\") != null");
        assertRejected("Thread.sleep(100000) == null");
        assertRejected("java.nio.file.Files.readAllLines(customer.path) != null");
        assertRejected("java.nio.file.Files.delete(customer.path) == null");
        assertRejected("javax.naming.InitialContext.doLookup(\"ldap://x\") != null");
        // `MVEL.eval` is rejected when its string argument names blocked code or is built by
        // concatenation.
        assertRejected("MVEL.eval(\"System.exit(0)\") == null");
        assertRejected("MVEL.eval('Runtime.getRuntime()',customer) == null");
        assertRejected("MVEL.eval(\"toUpperCase()\"+\"x\",customer) == null");
        assertRejected("MvelHelper.evaluateRule(\"true\",null)");
        // Session access and collection mutation are blocked, even inside a braced block after a
        // property.
        assertRejected("customer.getHibernateLazyInitializer().getSession() != null");
        assertRejected("customer.session.createNativeQuery(\"delete from BLC_ORDER\") != null");
        assertRejected("order.orderItems.clear() == null");
        assertRejected("customer.{ orderItems.clear() } != null");
    }
    
    public void testStatementSeparatorsAreRejected() {
        // A statement separator allows arbitrary statements to be appended
        // to an otherwise-safe expression
        assertRejected("customer.emailAddress == \"x\"; true");
        assertRejected("customer.emailAddress = \"x\"; customer.emailAddress == \"x\"");
        assertRejected("def f() { true }; f()");
        
        // Separators inside of string literals are data, not code
        assertAllowed("?customer.?emailAddress == \"a;b\"");
        assertAllowed("?customer.?firstName == 'x; y'");
    }
    
    public void testBlockedMethodsWithoutParenthesesAreRejected() {
        // Blocked methods are also rejected when written as properties
        assertRejected("order.orderItems.clear == null");
        assertRejected("Thread.currentThread != null");
    }
    
    public void testCodeHiddenFromTheValidatorIsRejected() {
        // An escaped backslash before a quote must not hide the code after it
        assertRejected("?customer.?emailAddress==\"x\\\\\"+System.setProperty(\"a\",\"1\")+\"\"");
        
        // Comments must not hide code from the validator
        assertRejected("customer.emailAddress == 'x' //\"\nSystem.exit(0) //\"");
        // The block-comment form of the same trick must be rejected too.
        assertRejected("customer.emailAddress == 'x' /*\"*/ System.exit(0) /*\"*/");
        
        // Malformed input is treated as potentially unsafe
        assertRejected("customer.emailAddress == \"x");
        assertRejected("customer.emailAddress == 'x");
    }
    
    public void testLongStringLiteralsAreAllowed() {
        // Long string values with many escaped quotes must still be validated
        StringBuilder value = new StringBuilder();
        // Each iteration adds the four characters `ab\"`, so the literal holds 400,000 characters
        // and is closed only by the final quote. The test requires this to finish and return true.
        for (int i = 0; i < 100000; i++) {
            value.append("ab\\\"");
        }
        
        assertAllowed("?customer.?emailAddress==\"" + value + "\"");
        // Inside single quotes `\"` is still an escaped character, and the literal ends at the
        // final `'`.
        assertAllowed("?customer.?emailAddress=='" + value + "'");
    }
    
    public void testValidationIsEnabledByDefault() {
        // Expressions are only rejected when the validation is turned on,
        // and that is the default
        String payload = "Runtime.getRuntime().exec(\"id\") != null";
        
        // A null property means no property source is added, so this checks the default.
        assertFalse(isAllowedWithProperty(null, null, payload));
        assertFalse(isAllowedWithProperty("mvel.expression.validation.enabled", "true", payload));
    }
    
    public void testValidationCanBeTurnedOffWithProperty() {
        // The validation can be turned off through a property
        assertTrue(isAllowedWithProperty("mvel.expression.validation.enabled", "false",
                "Runtime.getRuntime().exec(\"id\") != null"));
    }
    
    public void testMethodsCanBeBlockedWithProperty() {
        // Additional methods can be blocked through a property
        String rule = "customer.emailAddress.toLowerCase() == \"x\"";
        
        // Without the property, `toLowerCase` is not blocked by default.
        assertTrue(isAllowedWithProperty(null, null, rule));
        // The value is a comma-separated list, and the spaces around entries must not stop
        // `toLowerCase` from matching.
        assertFalse(isAllowedWithProperty("mvel.expression.validation.blocked.methods",
                " getDataSource, toLowerCase ", rule));
    }
    
    public void testBuiltInMethodsCanBeAllowedWithProperty() {
        // The built-in blocked methods can be allowed individually through a
        // property, while the other protections stay in place
        String allowedMethods = "mvel.expression.validation.allowed.methods";
        
        // `load` is blocked by default, which is why the `ServiceLoader.load` and `System.load`
        // cases fail.
        assertFalse(isAllowedWithProperty(null, null, "?product.?load > 5"));
        // Listing `load` as allowed exempts only that name. The next lines show that method
        // checks, constructors and separators still apply.
        assertTrue(isAllowedWithProperty(allowedMethods, "load", "?product.?load > 5"));
        assertFalse(isAllowedWithProperty(allowedMethods, "load",
                "Runtime.getRuntime().exec(\"id\") != null"));
        assertFalse(isAllowedWithProperty(allowedMethods, "load",
                "new java.io.File(\"/tmp\") != null"));
        assertFalse(isAllowedWithProperty(allowedMethods, "load", "?product.?load > 5; true"));
    }
    
    /**
     * Builds a separate context for each call so the property reaches the validator bean before
     * `isAllowed` runs.
     */
    private boolean isAllowedWithProperty(String property, String value, String expression) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        try {
            if (property != null) {
                // `addFirst` puts this source ahead of the default sources, so its value overrides
                // any other setting with the same key.
                context.getEnvironment().getPropertySources().addFirst(
                        new MapPropertySource("test", Collections.singletonMap(property, value)));
            }
            // Registration must come before `refresh`, which creates the bean and applies the
            // configuration.
            context.register(MvelExpressionValidator.class);
            context.refresh();
            // The call is static but sees the bean's configuration, so that configuration is
            // shared state.
            return MvelExpressionValidator.isAllowed(expression);
        } finally {
            // Put the validator's configuration back the way the other tests expect
            MvelExpressionValidator validator = context.getBean(MvelExpressionValidator.class);
            // Restores enabled checking and empty extra lists so tests that call `isAllowed`
            // directly see the defaults.
            validator.setEnabled(true);
            validator.setBlockedMethods("");
            validator.setAllowedMethods("");
            context.close();
        }
    }
    
    private void assertAllowed(String expression) {
        // The message includes the expression so a failure shows which case broke.
        assertTrue("Expected to be allowed: " + expression, MvelExpressionValidator.isAllowed(expression));
    }
    
    private void assertRejected(String expression) {
        assertFalse("Expected to be rejected: " + expression, MvelExpressionValidator.isAllowed(expression));
    }
    
}
