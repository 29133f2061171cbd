package com.google.appinventor.components.runtime;

import android.os.Environment;

import com.google.appinventor.components.runtime.collect.Maps;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.expr.Language;
import gnu.lists.FString;
import gnu.math.Complex;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Experiment.
 */
public class JavaBridge extends AndroidNonvisibleComponent {
	
	/**
	 * Set only in the constructor, from the form's type, and never changed afterwards.
	 */
	private boolean inRepl = false;
	
	public JavaBridge(ComponentContainer container) {
			
		super(container.$form());
		if (form instanceof ReplForm){
		inRepl = true;
		}

	}
	
	/**
	 * There is one slot for the whole component; each SetInterfaceReturnValue call overwrites the
	 * previous value.
	 */
	Object interfaceReturnValue = null;
	
	/**
	 * Create a java proxy object instance for an interface whose methods are handled by procedures.
	 * 创建java接口的代理实例。
	 * @param interfaceClass the Class object of the java interface.(java接口的Class对象)
	 * @param map a list of (method name, procedure) pairs.(由方法名称和过程组成的列表)
	 * @return a generated java Proxy object.(一个生成的java代理对象)
	 */
	public Object CreateInterface(final Object interfaceClass, final YailList map) {
		
		// Each entry must be a two-item list of method name and procedure. If a name appears
		// twice, the later procedure replaces the earlier one.
		Object[] o_array = map.toArray();
		HashMap<String, YailProcedure> procs = Maps.newHashMap();
		
		for(int i =0; i < o_array.length; i++){
			Object[] element = ((YailList)o_array[i]).toArray();
			procs.put((String)element[0], (YailProcedure)element[1]);
		}

		// interfaceClass must be the Class of an interface, since Proxy rejects ordinary classes.
		// The interface's own class loader is used so the proxy can see that interface.
		return Proxy.newProxyInstance( ((Class<Object>)interfaceClass).getClassLoader(), new Class<?>[]{(Class<Object>)interfaceClass}, new JavaBridgeProcedureHandler(this, procs));
		
	}
	
	
	/**
	 * Create a java proxy object instance for an interface, handled through the named method.
	 * 通过调用处理器的方式创建java接口的代理实例。
	 * @param interfaceClass the Class object of the java interface.(java接口的Class对象)
	 * @param methodName the method name.(方法名称)
	 * @return a generated java Proxy object.(一个生成的java代理对象)
	 */
	public Object RegisterInterface(final Object interfaceClass, final String methodName) {
		// Unlike CreateInterface, one name is given for all methods of the interface. The handler
		// holds this component and the interface Class.
		InvocationHandler invocationHandler = new JavaBridgeInvocationHandler(this, methodName, interfaceClass);
		return Proxy.newProxyInstance( ((Class<Object>)interfaceClass).getClassLoader(), new Class<?>[]{(Class<Object>)interfaceClass}, invocationHandler);
	}
	
	/**
	 * Set the return value of java interface method.
	 * 
	 * @param obj the return value.(返回值)
	 */
	public void SetInterfaceReturnValue(final Object obj) {
		interfaceReturnValue = obj;
	}
	
	/**
	 * Run scheme pass the codes as string,
	 * and return evaluated result;
	 * 执行传入的scheme代码，并返回执行结果
	 * 
	 * @param codes (scheme代码)
	 */
	public Object Scheme(String codes) {
		Language interpreter = kawa.standard.Scheme.getInstance("scheme");
		
		try {
			return interpreter.eval(codes);
		} catch (Throwable e) {
			// Any Throwable, errors included, fires the Exception event with no function, object
			// or argument list, and is then rethrown wrapped in a RuntimeException.
			Exception(null, null, null, e, e.getClass().getSimpleName(),
					e.getMessage());
			RuntimeException runtimeException = buildException(null, e, e
					.getClass().getSimpleName(), "Scheme", e.getMessage());
			throw runtimeException;
		}
	}
	
	/**
	 * Get the string value of the object instance.
	 * 获得对象的字符串值。
	 * 
	 * @param obj the object
	 * @return the string value of the object
	 */
	public String ToString(final Object obj) {
		return obj.toString();
	}
	
	/**
	 * Signal the Exception event.
	 * 触发异常事件。
	 * 
	 * @param calledFunction calledFunction
	 * @param relatedObject relatedObject
	 * @param argumentList argumentList
	 * @param exception exception
	 * @param exceptionClassName exceptionClassName
	 * @param exceptionMessage exceptionMessage (not passed to the event)
	 */
	public void Exception(
			Object calledFunction, 
			Object relatedObject,
			YailList argumentList,
			Object exception,
			String exceptionClassName,
			String exceptionMessage){
		
	  EventDispatcher.dispatchEvent(this, "Exception", calledFunction, relatedObject, argumentList, exception, exceptionClassName);
	}
	
	/**
	 * Signal the Called event.
	 * 触发方法回调事件。
	 * 
	 * @param methodName methodName
	 * @param relatedObject relatedObject
	 * @param invokeMethod invokeMethod
	 * @param javaFunctionPath javaFunctionPath
	 * @param argumentList argumentList
	 */
	public void Called(
			String methodName,
			Object relatedObject,
			Object invokeMethod,
			String javaFunctionPath,
			YailList argumentList){
		
	  EventDispatcher.dispatchEvent(this, "Called", methodName, relatedObject, invokeMethod, javaFunctionPath, argumentList);
	  
	  
	}
	
	/**
	 * Format the object list as specified type list.
	 * 按照规定的类型列表格式化对象列表。
	 * @param objectList the list to be formatted.(被格式化的对象列表)
	 * @param typeList the specified type list.(用于格式化的类型列表)
	 * @return formatted list.(格式化后的列表)
	 */
	public YailList FormatList(YailList objectList, YailList typeList) {
		
		// The lengths must match because each value is paired with the type at the same index.
		if(objectList.size() != typeList.size()){
			throw new RuntimeException("参数列表和类型列表长度不一致");
		}
		
		Object[] objs = objectList.toArray();
		Object[] types = typeList.toArray();
		
		for(int i =0;i<types.length;i++){
			
			Class type = (Class)types[i];
			// A Complex is converted to the primitive number type at the same index. A target
			// other than double, float, short, byte, int or long yields null.
			if(objs[i] instanceof Complex){
				objs[i] =  toJavaNumber((Complex)objs[i], types[i]);
			}
			else if(objs[i] instanceof FString && types[i].equals(String.class)){
				objs[i] = objs[i].toString();
			}
		}
		
		return YailList.makeList(objs);
	}
	
	/**
	 * Convert the to java character.
	 * 转化成java字符。
	 * @param obj the object to be converted(被转化的对象)
	 * @return the converted java character.(转化成java字符后的字符)
	 */
	public Object GetChar(final Object obj) {
		Character ch = null;
		if(obj instanceof String){
			// An empty string throws StringIndexOutOfBoundsException; a longer string keeps only
			// its first character.
			ch = ((String)obj).charAt(0);
		}
		else if(obj instanceof Complex){
			ch = String.valueOf(((Complex)obj).intValue()).charAt(0);
		}
		else{
			throw new RuntimeException("");
		}
		return ch;
	}
	
	/**
	 * Get whether in the AI REPL enviroment.
	 * 获取是否在AI开发环境中，true 表示是在AI开发环境；false表示不是。
	 * @return whether in the AI REPL enviroment(true 表示是在AI开发环境；false表示不是)
	 */
	  public boolean IsRepl() {
		return inRepl;
	}
	
	/**
	 * Get the class object of the fully qualified class name.
	 * 获取类名的Class对象。
	 * @param name the fully qualified class name.(类的全名)
	 * @return the class object of the class name.(类名的Class对象)
	 */
	public Object GetClassByName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw buildException(name, e, "ClassNotFoundException",
					"GetClassByName", e.getMessage());
		}
	}
	/**
	 * Get the class object of an object.
	 * 获取对象的Class对象。
	 * @param obj the object.(对象)
	 * @return the class object of the object.(对象的Class对象)
	 */
	public Object GetClassByObject(final Object obj) {
		return obj.getClass();
	}
	
	
	/**
	 * Get the class full name by Class object, or by the class of the object.
	 * 通过Class对象获取类的全称。
	 * @param obj the Class object or any object.(Class对象或对象)
	 * @return the class full name.(类的全称)
	 */
	public String GetClassName(final Object obj) {
		if(obj instanceof Class<?>){
			Class<?> clazz = (Class<?>)obj;
			return clazz.getName();
		}
		else{
			// A non-Class object recurses once with its Class, which then takes the first branch;
			// a null object throws NullPointerException.
			return GetClassName(obj.getClass());
		}
	}
	
	/**
	 * Get the class simple name by Class object, or by the class of the object.
	 * 通过Class对象获取类的简称。
	 * @param obj the Class object or any object.(Class对象或对象)
	 * @return the class simple name.(类的简称)
	 */
	public String GetClassSimpleName(final Object obj) {
	
		if(obj instanceof Class<?>){
			Class<?> clazz = (Class<?>)obj;
			return clazz.getSimpleName();
		}
		else{
			// This recurses once, as GetClassName does; an anonymous class gives an empty simple
			// name.
			return GetClassSimpleName(obj.getClass());
		}
	}
	
	/**
	 * Get the inner classes of a class.
	 * 通过类的对象获取内部类列表。
	 * @param object the class object(类的对象)
	 * @return the inner classes of a class(内部类列表)
	 */
	public YailList GetClasses(final Object object) {
		Class<?> clazz = (Class<?>) object;
		return YailList.makeList(clazz.getDeclaredClasses());
	}
	
	/**
	 * Get the constructor of a class with by parameters.
	 * 通过获取类的对象获取构造函数。
	 * @param object the class object.(类的对象)
	 * @param parameters the parameters.(参数)
	 * @return the constructor object.(构造函数对象)
	 */
	public Object GetConstructor(final Object object, YailList parameters) {
		try {
			Class<?> clazz = (Class<?>) object;
			// Only public constructors are found; an empty parameter list looks up the no-argument
			// constructor.
			return clazz.getConstructor(toClassArray(parameters));
		} catch (NoSuchMethodException e) {
			throw buildException(object, e, "NoSuchMethodException",
					"GetConstructor", e.getMessage());
		} catch (SecurityException e) {
			throw buildException(object, e, "SecurityException",
					"GetConstructor", e.getMessage());
		}
	}

	/**
	 * Get the constructors of a class.
	 * 通过获取类的对象获取构造函数配表。
	 * @param object the class object.(类的对象)
	 * @return the constructor objects.(构造函数对象列表)
	 */
	public YailList GetConstructors(final Object object) {
		Class<?> clazz = (Class<?>) object;
		return YailList.makeList(clazz.getConstructors());
	}
	
	/**
	 * Get the field of a class.
	 * 通过获取类的对象获取字段。
	 * @param object the class object.(类的对象)
	 * @param fieldName the field name.(字段名称)
	 * @return the field object.(字段对象)
	 */
	public Object GetField(final Object object, String fieldName) {
		try {
			Class<?> clazz = (Class<?>) object;
			// getDeclaredField finds fields of any visibility declared by this class itself, but
			// not inherited ones.
			return clazz.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			throw buildException(object, e, "NoSuchFieldException",
					"GetField", e.getMessage());
		}
	}
	
	/**
	 * Get field content.
	 * 获取字段内容。
	 * @param invocatedObject the object holding the field.(持有字段的对象)
	 * @param fieldObject the field object.(字段对象)
	 * @return the field content.(字段内容)
	 */
	public Object GetFieldContent(Object invocatedObject, final Object fieldObject) {
		try {
			
			Field field = (Field) fieldObject;
			// setAccessible lets private and protected fields be read. For a static field,
			// invocatedObject is ignored and may be null.
			field.setAccessible(true);
			return field.get(invocatedObject);
		} catch (IllegalArgumentException e) {

			throw buildException(
					YailList.makeList(new Object[] {invocatedObject, fieldObject}), e,
					"IllegalArgumentException", "GetFieldContent",
					e.getMessage());
		} catch (IllegalAccessException e) {

			throw buildException(
					YailList.makeList(new Object[] {invocatedObject, fieldObject}), e,
					"IllegalAccessException", "GetFieldContent",
					e.getMessage());

		}
		
	}
	
	/**
	 * get the field type name
	 * 获取字段类型名称
	 * @param field
	 * @return the field type name(字段的类型名称)
	 */
	public String GetFieldTypeName(final Object field) {
		return ((Field)field).getType().getName();
	}
	
	

	/**
	 * get the field type object
	 * 获取字段类型对象
	 * @param field
	 * @return the field type object(字段的类型对象)
	 */
	public Object GetFieldType(final Object field) {
		return ((Field)field).getType();
	}
	
	/**
	 * get the field type simple name
	 * 获取字段类型简称
	 * @param field
	 * @return the field type simple name(字段的类型简称)
	 */
	public String GetFieldTypeSimpleName(final Object field) {
		return ((Field)field).getType().getSimpleName();
	}
	
	
	/**
	 * Get the field name.
	 * 获取字段名称。
	 * @param field
	 * @return the field name.(字段的名称。)
	 */
	public String GetFieldName(final Object field) {
		return ((Field)field).getName();
	}
	
	
	/**
	 * Get field list.
	 * 获取字段列表。
	 * @param object the class object.(类的对象。)
	 * @return the field list.(字段列表)
	 */
	public YailList GetFields(final Object object) {
		Class<?> clazz = (Class<?>) object;
		return YailList.makeList(clazz.getDeclaredFields());
	}
	
	
	
	/**
	 * Get field name list.
	 * 获取字段名称列表。
	 * @param object the class object.(类的对象。)
	 * @return the field name list.(字段名称列表)
	 */
	public YailList GetFieldNames(final Object object) {
		Class<?> clazz = (Class<?>) object;
		// Names follow the order of getDeclaredFields, which is not guaranteed to be declaration
		// order.
		Field[] fields = clazz.getDeclaredFields();
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 0;i < fields.length; i++){
			list.add(fields[i].getName());
		}
		return YailList.makeList(list);
	}
	
	/**
	 * Get method list.
	 * 获取方法列表。
	 * @param object the class object.(类的对象。)
	 * @return the method list.(方法列表)
	 */
	public YailList GetMethods(final Object object) {
		Class<?> clazz = (Class<?>) object;
		// getMethods returns public methods including inherited ones, whereas GetFields returns
		// only fields declared by the class.
		return YailList.makeList(clazz.getMethods());
	}
	
	/**
	 * Get a method by method name and the parameters class objects.
	 * 获取方法。
	 * @param object the class object.(类的对象。)
	 * @param methodName the method name.(方法名称)
	 * @param parameters the parameter class objects.(参数的类对象)
	 * @return the method.(方法)
	 */
	public Object GetMethod(final Object object, String methodName, YailList parameters) {
		try {
			Class<?> clazz = (Class<?>) object;
			// getMethod finds public methods only, inherited ones included. Parameter classes must
			// match exactly, so int.class and Integer.class differ.
			return clazz.getMethod(methodName, toClassArray(parameters));
		} catch (NoSuchMethodException e) {
			throw buildException(object, e, "NoSuchMethodException",
					"GetMethod", e.getMessage());
		} catch (SecurityException e) {
			throw buildException(object, e, "SecurityException",
					"GetMethod", e.getMessage());
		}
	}
	
	
	/**
	 * Get the method's name.
	 * 获取方法名称。
	 * @param method the method.(方法)
	 * @return the method's name.(方法名称)
	 */
	public String GetMethodName(final Object method) {
		return ((Method) method).getName();
	}
	
	
	/**
	 * Invoke a method by the parameters values.
	 * 用参数值执行方法。
	 * @param methodObject the method to invoke.(需要执行的方法)
	 * @param invocatedObject the object to invocate the method on.(执行方法的对象)
	 * @param errorHandler called with the thrown exception if the method fails, may be null.(方法异常时调用的过程，可为空)
	 * @param parameterObjects the parameter values.(参数的值)
	 * @return the invocated result, or an empty string if it is null.(执行的结果)
	 */
	public Object InvokeMethod(final Object methodObject, Object invocatedObject, YailProcedure errorHandler, final YailList parameterObjects) {
		
		Method method = (Method) methodObject;
		// The method's declared parameter types drive FormatList. The argument count must equal
		// the parameter count, or FormatList throws before the method is called.
		Object[] objects = method.getParameterTypes();
		
		YailList parameters = FormatList(parameterObjects, YailList.makeList( objects ));
	
		Object result;
		try {
			result = method.invoke(invocatedObject, parameters.toArray());
			// A null result, including the one from a void method, becomes an empty string.
			if(result == null){
				result = "";
			}
			return result;
		} catch (IllegalAccessException e) {

			throw buildException(
					YailList.makeList(new Object[] {methodObject, invocatedObject}), e, "IllegalAccessException", "InvokeMethod",
					e.getMessage());
		} catch (IllegalArgumentException e) {

			throw buildException(
					YailList.makeList(new Object[] {methodObject, invocatedObject}), e, "IllegalArgumentException", "InvokeMethod",
					e.getMessage());
		} catch (InvocationTargetException e) {
			// The wrapper is unpacked so the event and the handler see the exception thrown by the
			// invoked method itself, not the reflection wrapper.
			Throwable innerException = e.getTargetException();
			
			// Order: the Exception event fires first, then the optional handler runs, and the
			// exception is still rethrown afterwards, so a handler cannot suppress the failure.
			Exception(methodObject, invocatedObject, parameters, innerException, innerException.getClass().getSimpleName(), innerException.getMessage());
			
			if(errorHandler != null){
				
				errorHandler.call(innerException);
					
			}
			
			throw buildException(
					YailList.makeList(new Object[] {methodObject, invocatedObject}), e, "InvocationTargetException", "InvokeMethod",
					e.getMessage());
		}
	}

	// Type and conversion helpers

	/**
	 * java 原声类型 int.class
	 * 
	 * @return
	 */
	public static Object IntType() {
		return int.class;
	}

	/**
	 * java 原声类型  double.class
	 * 
	 * @return
	 */
	public static Object DoubleType() {
		return double.class;
	}

	/**
	 * java 原声类型  float.class
	 * 
	 * @return
	 */
	public static Object FloatType() {
		return float.class;
	}
	
	/**
	 * java 原声类型  short.class
	 * 
	 * @return
	 */
	public static Object ShortType() {
		return short.class;
	}
	/**
	 * java 原声类型  byte.class
	 * 
	 * @return
	 */
	public static Object ByteType() {
		return byte.class;
	}
	
	/**
	 * java 原声类型  long.class
	 * 
	 * @return
	 */
	public static Object LongType() {
		return long.class;
	}
	
	/**
	 * java 原声类型  boolean.class
	 * 
	 * @return
	 */
	public static Object BooleanType() {
		return boolean.class;
	}
	
	/**
	 * java 原声类型  char.class
	 * 
	 * @return
	 */
	public static Object CharType() {
		return char.class;
	}
	
	public static Object StringClass() {
		try {
			// The full name matters here: it reaches Class.forName, whereas "String" would take
			// the branch in classForName that calls back into this method.
			return classForName("java.lang.String");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * java 原声类型  void.class
	 * 
	 * @return
	 */
	public static Object VoidType() {
		return void.class;
	}
	
	/**
	 * 获得 null 的方法
	 * @return
	 */
	public static Object NULL(){
		return null;
	}
	
	private double toDouble(Complex number) {
		
		return number.doubleValue();
	}
	
	/**
	 * Convert an AI number to the java number type given by a Class object or a type name.
	 * 
	 * @param number the AI number
	 * @param type the Class object or type name
	 * @return the java number, or null for an unsupported type
	 */
	private Object toJavaNumber(Complex number, Object type) {
		
		Class<?> classType = null;
		
		// A type name is resolved through classForName, so "int" and int.class give the same
		// result.
		if(type instanceof String){
			try {
				classType = (Class)classForName((String)type);
			} catch (ClassNotFoundException e) {
				RuntimeException runtimeException = buildException(number, e, "ClassNotFoundException",
						"AINumber2JavaNumber", e.getMessage());
				throw runtimeException;
			}
		}
		else if(type instanceof Class){
			classType = (Class)type;
		}
		else{
			RuntimeException runtimeException = buildException(number, null, "",
					"AINumber2JavaNumber", "该方法的type参数只能接Class类型或String类型数据的");
			throw runtimeException;
		}

		// Comparisons are against primitive classes only, so wrapper classes such as Integer.class
		// match no branch and leave null.
		Number javaNumber = null;
		if(classType.equals(JavaBridge.DoubleType())){
			javaNumber = toDouble(number);
		}
		else if(classType.equals(JavaBridge.FloatType())){
			javaNumber = toFloat(number);
		}
		else if(classType.equals(JavaBridge.ShortType())){
			javaNumber = toShort(number);
		}
		else if(classType.equals(JavaBridge.ByteType())){
			javaNumber = toByte(number);
		}
		else if(classType.equals(JavaBridge.IntType())){
			javaNumber = toInt(number);
		}
		else if(classType.equals(JavaBridge.LongType())){
			javaNumber = toLong(number);
		}
		
		// The primitive result is boxed, e.g. an int becomes an Integer, and reflection unboxes it
		// again when invoking.
		return javaNumber;
	}

	private float toFloat(Complex number) {
		
		return number.floatValue();
	}
	
	private short toShort(Complex number) {
		
		return number.shortValue();
	}
	
	private byte toByte(Complex number) {
		
		return number.byteValue();
	}
	
	private int toInt(Complex number) {
		
		return number.intValue();
	}
	
	private long toLong(Complex number) {
		
		return number.longValue();
	}
	
	/**
	 * Get the class object of a class by class name, primitive type names included.
	 * 通过类名获取类对象。
	 * @param className the class name string.(类名字符串)
	 * @return the class object.(类对象)
	 */
	private static Object classForName(String className) throws ClassNotFoundException {
		// Primitive names are matched first because Class.forName cannot resolve them; "int" gives
		// int.class.
		if(className.equals("double")){
			return JavaBridge.DoubleType();
		}
		else if(className.equals("int")){
			return JavaBridge.IntType();
		}
		else if(className.equals("char")){
			return JavaBridge.CharType();
		}
		else if(className.equals("short")){
			return JavaBridge.ShortType();
		}
		else if(className.equals("boolean")){
			return JavaBridge.BooleanType();
		}
		else if(className.equals("long")){
			return JavaBridge.LongType();
		}
		else if(className.equals("byte")){
			return JavaBridge.ByteType();
		}
		else if(className.equals("float")){
			return JavaBridge.FloatType();
		}
		else if(className.equals("void")){
			return JavaBridge.VoidType();
		}
		else if(className.equals("String")){
			return JavaBridge.StringClass();
		}
		else{
			return  Class.forName(className);
		}
	}

	/**
	 * Build a runtime exception describing a failed JavaBridge call.
	 * 创建运行时异常。
	 * @param relevantObject the object related to the exception.(跟异常相关的对象)
	 * @param relevantException the exception.(异常)
	 * @param exceptionName the exception name.(异常名称)
	 * @param name the function name of the JavaBridge component.(异常的函数块名称)
	 * @param errorMessage the error message.(异常信息)
	 */
	private RuntimeException buildException(Object relevantObject,
			Object relevantException, String exceptionName, String name,
			String errorMessage) {

		// relevantObject is joined by string concatenation, so null prints as "null".
		return new RuntimeException("JavaBridge exception occurred（JavaBridge组件发生异常）,\n"
				+ " exception function name(异常的函数块名称): " + name + "\n"
				+ " exception information（异常信息）:" + errorMessage + "\n"
				+ " exception name（异常名称）: " + exceptionName + "\n"
				+ " related object（涉及到的对象）:" + relevantObject);
	}
	
	/**
	 * Every element must be a Class; an empty list gives a zero-length array, which matches
	 * no-argument members.
	 */
	private static Class<?>[] toClassArray(YailList list) {
		Object[] objs = list.toArray();
		Class<?>[] classArray = new Class[objs.length];
		for (int i = 0; i < objs.length; i++) {
			classArray[i] = (Class<?>) objs[i];
		}
		return classArray;
	}
	
	/**
	 * Create a java object by the constructor.
	 * 通过构造器创建对象。
	 * @param constructorObj the constructor object.(构造器对象)
	 * @param parameters the parameters to construct the java object.(参数列表，用于创建对象)
	 * @return the created object.(创建的对象)
	 */
	public Object CreateInstanceByConstructor(Object constructorObj, final YailList parameters) {
		try {
			Constructor<?> constructor = (Constructor<?>)constructorObj;
			// Arguments are passed as given, without FormatList, so AI numbers must already match
			// the parameter types.
			return constructor.newInstance(parameters.toArray());
		} catch (InstantiationException e) {

			throw buildException(constructorObj, e,
					"InstantiationException", "CreateInstanceByConstructor",
					e.getMessage());
		} catch (IllegalAccessException e) {

			throw buildException(constructorObj, e,
					"IllegalAccessException", "CreateInstanceByConstructor",
					e.getMessage());
		} catch (IllegalArgumentException e) {

			throw buildException(constructorObj, e,
					"IllegalArgumentException", "CreateInstanceByConstructor",
					e.getMessage());
		} catch (InvocationTargetException e) {

			throw buildException(constructorObj, e,
					"InvocationTargetException", "CreateInstanceByConstructor",
					e.getMessage());
		}
	}
	
	/**
	 * Create a java object by the Class object.
	 * 通过Class对象创建Java对象。
	 * @param classObj the class object.(Class对象)
	 * @return the created object.(创建的对象)
	 */
	public Object CreateInstance(Object classObj) {
		try {
			Class<?> clazz = (Class<?>)classObj;
			// The class needs an accessible no-argument constructor.
			return clazz.newInstance();
		} catch (InstantiationException e) {

			throw buildException(classObj, e,
					"InstantiationException", "CreateInstance", e
							.getMessage());
		} catch (IllegalAccessException e) {

			throw buildException(classObj, e,
					"IllegalAccessException", "CreateInstance", e
							.getMessage());
		}
	}
	
	
	/**
	 * Cast the object to the class.
	 * 将对下转化成类名指定的该类对象，如果不能转化，将发生异常。
	 * @param castedObject the object to cast.(被转化的对象)
	 * @param classObject the class object.(类对下)
	 * @return the casted object.(转化后的对象)
	 */
	public Object Cast(Object castedObject, Object classObject){
		Class<?> clazz = (Class<?>) classObject;
		// A null object is returned as null; any other object that is not an instance throws
		// ClassCastException.
		return clazz.cast(castedObject);
	}
	
	/**
	 * Whether the object is an instance of the class.
	 * 判断对象是否为该类的实例。
	 * @param classObject the class object.(类的对象)
	 * @param object the object to check.(被检查的对象)
	 * @return true if the object is an instance of the class.
	 */
	public boolean IsInstance(Object classObject, Object object) {
		Class<?> clazz = (Class<?>) classObject;
		return clazz.isInstance(object);
	}
	
	/**
	 * Whether the class object is an interface.
	 * 判断类的对象是否为接口。
	 * @param classObject the class object.(类的对象)
	 * @return true if the class object is an interface.
	 */
	public boolean IsInterface(Object classObject) {
		Class<?> clazz = (Class<?>) classObject;
		return clazz.isInterface();
	}
	
	/**
	 * Whether the object is a java array.
	 * 判断对象是否为java数组。
	 * @param object the object to check.(被检查的对象)
	 * @return true if the object is an array.
	 */
	public boolean IsArray(Object object) {
		return object.getClass().isArray();
	}
	
	/**
	 * Cast a class object to represent a subclass of the given class.
	 * 将类的对象转化为指定类的子类。
	 * @param _this the class object to cast.(被转化的类的对象)
	 * @param classObject the super class object.(父类的对象)
	 * @return the casted class object.(转化后的类的对象)
	 */
	public Object AsSubclass(Object _this, Object classObject) {
		Class<?> clazz = (Class<?>)_this;
		// Throws ClassCastException unless _this is classObject or one of its subclasses.
		return clazz.asSubclass((Class<?>) classObject);
	}
	
	
	
	/**
	 * Convert the AI form array to YailList.
	 * 将AI中list从竖版数据变成横板数据。
	 * @param array the AI java array.(AI java数组)
	 * @return the list.(列表)
	 */
	public YailList Array2List(Object array) {
		// Only object arrays are accepted; a primitive array such as int[] fails the cast.
		return YailList.makeList((Object[])array);
	}
	
	/**
	 * Convert the YailList to an array.
	 * 将AI中list从横板数据变成竖版数据, 作为java方法的参数传入java。
	 * @param list the list.(列表)
	 * @return the AI java array.(AI java数组)
	 */
	public Object List2Array(YailList list) {
		return list.toArray();
	}
	
	/**
	 * Get the application context.
	 * 获取AppContext。
	 * @return the application context.
	 */
	public Object Context() {
		return form.getApplicationContext();
	}
	
	/**
	 * get the application form object.
	 * 获得java App的Form。
	 * @return the form.
	 */
	public Object Form() {
		return form;
	}
	
	
	/**
	 * Get the path of a file by its name.
	 * 获取文件的路径。
	 * Names starting with / are resolved against the external storage directory;
	 * other names give the files directory, or, in the REPL, the file's path under
	 * AppInventor/assets/ on the external storage, whose folder is created.
	 * @param fileName the file name.(文件名称)
	 * @return the absolute path.(绝对路径)
	 */
	public String GetFileByName(String fileName) {
		
		String path = null;
		File file = null;
		
		// "/data.txt" becomes the external storage path followed by "/data.txt"; this branch
		// creates no directory.
		if(fileName.startsWith("/")){
			file = new File(Environment.getExternalStorageDirectory().getPath()+fileName);
			path = file.getAbsolutePath();
		}
		else{

			// Outside the REPL the name is not used, and the files directory itself is returned.
			file = form.getFilesDir();
			if(inRepl){
				// In the REPL, "a.txt" gives the external storage path plus
				// "/AppInventor/assets/a.txt", and mkdirs creates the folder that holds it if
				// the file is missing.
				path = Environment.getExternalStorageDirectory().getPath()+"/AppInventor/assets/" + fileName;
				file = new File(path);
				if(!file.exists()){
					file.getParentFile().mkdirs();
				}
			}
			
			path = file.getAbsolutePath();
		}
		
		return path;
	}

	/**
	 * Run a procedure in the background, then the callback with its result on the UI thread.
	 * 异步调用：后台执行过程，再在UI线程中以其结果调用回调过程。
	 * @param backgroundProcedure the procedure run in the background.(后台执行的过程)
	 * @param resultProcedure the callback.(回调的过程)
	 */
	public void AsyncCall(YailProcedure backgroundProcedure, YailProcedure resultProcedure) {
		new ProcedureAsyncTask(backgroundProcedure, resultProcedure).execute();
	}

	/**
	 * Run a procedure after a delay.
	 * 延迟调用：在指定时间之后执行过程。
	 * @param procedure the procedure.(过程)
	 * @param delayMillis the delay in milliseconds.(延迟的毫秒数)
	 */
	public void DelayedCall(YailProcedure procedure, long delayMillis) {
		form.runOnUiThread(new DelayedProcedureRunnable(procedure, delayMillis));
	}
}
