package com.vallaza.factory;

import java.io.File;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.ServletContextAware;

/**
 * Gives the commands and controllers the Spring beans by name. It is declared as a bean in the
 * application's Spring XML, which hands it the application context and the servlet context.
 */
public class AMBeanFactory implements ApplicationContextAware, ServletContextAware {

	/**
	 * The web application's root folder followed by two path separators: a caller that drops the
	 * last character still has the folder with a separator.
	 */
	public static String mainPath;

	private static ApplicationContext context;

	public static Object get(String beanName) {
		return context.getBean(beanName);
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public void setServletContext(ServletContext servletContext) {
		mainPath = new File(servletContext.getRealPath("/")).getPath() + File.separator + File.separator;
	}
}
