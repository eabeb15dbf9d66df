/*
 * Decorates a test so that setUp, the wrapped test and tearDown run in that order inside one
 * protected block of the TestResult. Subclasses override the two empty hooks.
 */
package cn.eltetor;

import junit.framework.Protectable;
import junit.framework.Test;
import junit.framework.TestResult;

/**
 *
 * <code>SetUpTearDownTest</code>是{@link Test}的实现，它在执行测试方法之前调用{@link #setUp()}，而在执行测试方法之后调用{@link #tearDown()}
 */
public class SetUpTearDownTest extends TestDecoratorWrapper {

	public SetUpTearDownTest( Test test ) {
		super( test );
	}
	
	/**
	 * 执行
	 */
	@Override
	public void run( final TestResult result ) {
		result.runProtected( this, new Protectable() {
			/**
			 * 前置、执行、后置
			 */
			@Override
			public void protect( ) throws Exception {
				// All three steps share one protected block. An exception from setUp skips the
				// test and tearDown, an exception from the test skips tearDown, and runProtected
				// records the exception in the result.
				setUp();
				
				//执行
				runBasic(result);
				
				//后置
				tearDown();
			}
		} );
	}
	
	/**
	 * 在被装饰的测试执行之前执行
	 * 
	 *
	 */
	protected void setUp() throws Exception { }
	
	/**
	 * 在被装饰的测试执行之后执行
	 * 
	 *
	 */
	protected void tearDown() throws Exception { }
}
