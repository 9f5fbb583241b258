/*
 * Integer codes stored in QuestionV3Entity.questionType; jointQuestionBrief treats the two test
 * codes, 1 and 7, differently from the rest, and 2 and 3 are unassigned.
 */
package com.valtatia.customer.entity;

public final class QuestionV3Entity$Type {
	/** 免费提问 */
	public final static int FREE_QUESTION = 0;
	/** 免费检测 */
	public final static int FREE_TEST_QUESTION = 1;
	/** 私人医生 */
	public final static int PRIVATE_DOCTOR = 4;
	/** 图文提问 */
	public final static int PIC_TEXT_QUESTION = 5;

	/** 全站交换免费提问 */
	public final static int EXCHANGE_FREE_QUESTION = 6;
	/** 全站交换免费检测 */
	public final static int EXCHANGE_FREE_TEST_QUESTION = 7;

	private QuestionV3Entity$Type() {
	}
}
