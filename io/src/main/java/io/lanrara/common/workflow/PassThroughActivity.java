package io.lanrara.common.workflow;

import org.dalnovan.common.workflow.BaseActivity;

/**
 * This activity does nothing but pass back the original context.
 */
public class PassThroughActivity extends BaseActivity<ProcessContext<? extends Object>>{

    /**
     * order is passed through to BaseActivity.
     */
    public PassThroughActivity(Integer order) {
        super(order);
    }

    @Override
    public ProcessContext<? extends Object> execute(ProcessContext<? extends Object> context) throws Exception {
        return context;
    }

}
