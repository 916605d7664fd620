/*
 * Stand-in for the maker's rule-management service: fires the DRL files rules/<ruleName>.drl
 * (all of rules/ when ruleName is empty) from the classpath on the object with Drools.
 */
package com.evvirio.droolmanagement.controller;

import com.evvirio.core.generic.exceptions.application.BusinessException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.kie.api.KieServices;
import org.kie.api.builder.KieBuilder;
import org.kie.api.builder.KieFileSystem;
import org.kie.api.builder.Message;
import org.kie.api.io.ResourceType;
import org.kie.api.runtime.KieSession;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Component;

@Component
public class DroolsRuleExecutionController implements IRuleExecutionController {

	@Override
	public Object droolObjectWithCondition(Object obj, String ruleName, String typeCondition, boolean live) {
		ClassLoader classLoader = obj.getClass().getClassLoader();
		KieServices kieServices = KieServices.Factory.get();
		KieFileSystem files = kieServices.newKieFileSystem();
		try {
			String pattern = "classpath*:rules/" + (ruleName == null || ruleName.isEmpty() ? "*" : ruleName) + ".drl";
			for (Resource drl : new PathMatchingResourcePatternResolver(classLoader).getResources(pattern)) {
				files.write("src/main/resources/rules/" + drl.getFilename(), kieServices.getResources()
						.newInputStreamResource(drl.getInputStream()).setResourceType(ResourceType.DRL));
			}
			KieBuilder builder = kieServices.newKieBuilder(files, classLoader).buildAll();
			if (builder.getResults().hasMessages(Message.Level.ERROR)) {
				throw new BusinessException(builder.getResults().toString());
			}
			KieSession session = kieServices
					.newKieContainer(kieServices.getRepository().getDefaultReleaseId(), classLoader).newKieSession();
			try {
				session.insert(obj);
				session.fireAllRules();
			} finally {
				session.dispose();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(obj);
			}
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
