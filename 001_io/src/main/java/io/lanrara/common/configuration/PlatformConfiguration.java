package io.lanrara.common.configuration;

import java.lang.instrument.ClassFileTransformer;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.instrument.classloading.LoadTimeWeaver;

/**
 * 플랫폼 설정
 */
@Configuration
public class PlatformConfiguration {

    @Autowired
    protected LoadTimeWeaver loadTimeWeaver;

    @Autowired
    protected ClassFileTransformer classTransformManager;

    @Bean(name="platformLoadTimeWeaver")
    public LoadTimeWeaver platformLoadTimeWeaver() {

        LoadTimeWeaver weaver = loadTimeWeaver;

        weaver.addTransformer(classTransformManager);
        return weaver;
    }

    @Bean(name="testMergeList")
    public List<String> testMergeList() {
        List<String> list = new ArrayList<String>();

        list.add("common");

        return list;
    }
}
