/*
 * Template expression named imageUrlRewrite that passes an image URL to StaticAssetPathService
 * together with the current request's context path and whether RequestUtil judges that request
 * secure.
 */
package io.lanrara.common.web.expression;

import io.lanrara.common.util.RequestUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.dalnovan.common.file.service.StaticAssetPathService;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.common.web.expression.BroadleafVariableExpression;
import org.springframework.stereotype.Component;

/**
 * 이미지 URL을 변환하여 실제 브라우저가 접근가능한 URL 경로로 변환해 준다
 *
 * @see StaticAssetPathService
 */
@Component("rcmImageUrlRewriteVariableExpression")
public class ImageUrlRewriteVariableExpression implements BroadleafVariableExpression {

	@Resource(name="blStaticAssetPathService")
	protected StaticAssetPathService staticAssetPathService;

    @Override
    public String getName() {
        return "imageUrlRewrite";
    }

    /**
     * The request is read from the thread's BroadleafRequestContext, so this needs an active
     * request context. The returned path is whatever convertAssetPath builds from those three
     * inputs.
     */
    public String getGeneratedImageUrl(String imageUrl) {
        HttpServletRequest request = BroadleafRequestContext.getBroadleafRequestContext().getRequest();
        
	    return staticAssetPathService.convertAssetPath(imageUrl, request.getContextPath(), RequestUtil.isRequestSecure(request));
    }
}
