/*
 * Resolves the Javassist view of the method an AspectJ join point is running, then reads that
 * method's parameter names from the local variable table in its bytecode. getMethodInfo loads the
 * target's class into a fresh class pool and matches the method by its name and by parameter types
 * parsed from the signature text. The CtMethod it returns is the input that getMethodParaNames
 * takes.
 */
package com.wa.framework.log.util;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.Modifier;
import javassist.NotFoundException;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.LocalVariableAttribute;
import javassist.bytecode.MethodInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

public class LogUtils {
	
	public static CtMethod getMethodInfo(
			JoinPoint joinPoint) throws NotFoundException,
			ClassNotFoundException {
		String cname = joinPoint.getTarget().getClass().getName();
		Class<?> targetClass = Class.forName(cname);
		// 准备获得 类文件需要的环境
		ClassPool pool = new ClassPool(true);
		// The pool reads class files through the target class's own loader as well as the system
		// path.
		pool.insertClassPath(new ClassClassPath(targetClass));
		// 通过包名获得ctClass对象，在获得实例方法
		CtClass ctClass = pool.get(targetClass.getName());

		Signature sign = joinPoint.getSignature(); // 获得被调用的方法
		String methodName = joinPoint.getSignature().getName();
		String methodLongName = sign.toLongString();

		int openParen = methodLongName.indexOf("(");
		int closeParen = methodLongName.indexOf(")");
		// Parameter types come from the text between the parentheses: for "(java.lang.String,int)"
		// the split yields two names, and each is resolved in the pool. Empty parentheses make the
		// difference 1, which selects the no-argument lookup.
		if (closeParen - openParen > 1) {
			String argsClass = methodLongName.substring(openParen + 1,
					closeParen);
			String[] argTypeNames = argsClass.split(",");
			CtClass[] argClasses = new CtClass[argTypeNames.length];
			for (int i = 0; i < argTypeNames.length; i++) {
				argClasses[i] = pool.get(argTypeNames[i]);
			}
			return ctClass.getDeclaredMethod(methodName, argClasses);
		} else {
			return ctClass.getDeclaredMethod(methodName, new CtClass[0]);
		}

	}

	/**
	 * 获得参数名数组
	 */
	public static String[] getMethodParaNames(CtMethod cm)
			throws NotFoundException {
		MethodInfo methodInfo = cm.getMethodInfo();
		CodeAttribute codeAttribute = methodInfo.getCodeAttribute();
		LocalVariableAttribute attr = (LocalVariableAttribute) codeAttribute
				.getAttribute(LocalVariableAttribute.tag);
		String[] paramNames = null;
		if (cm.getParameterTypes().length > 0) {
			paramNames = new String[cm.getParameterTypes().length];
			// Slot 0 of an instance method holds this, so parameters start at slot 1; a static
			// method with two parameters reads slots 0 and 1.
			int pos = Modifier.isStatic(cm.getModifiers()) ? 0 : 1;
			for (int i = 0; i < paramNames.length; i++) {
				paramNames[i] = attr.variableNameByIndex(i + pos);
			}
			return paramNames;
		}
		// A method with no parameters yields null, not an empty array.
		return null;
	}

}
