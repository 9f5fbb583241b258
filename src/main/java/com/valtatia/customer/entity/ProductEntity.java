/*
 * Describes a consultant's product as read from JSON by Gson, and has no table mapping. The
 * consult and comeFrom fields are filled through their setters rather than from the JSON names.
 * converNoUsingOrder needs consult to be set, because it reads the consultant details from it to
 * build a NoUsingOrderEntity.
 */
package com.valtatia.customer.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductEntity extends BaseEntity {

	private static final long serialVersionUID = -1651432649387386767L;

	@SerializedName("amount")
	private int amount;

	@SerializedName("available")
	private boolean available;

	@SerializedName("brief")
	private String brief;

	@SerializedName("consultId")
	private int consultId;

	@SerializedName("consultProductId")
	private int consultProductId;

	@SerializedName("count")
	private int count;

	@SerializedName("overall")
	private double overall;

	@SerializedName("productId")
	private int productId;

	@SerializedName("productName")
	private String productName;

	@SerializedName("productType")
	private int productType;

	@SerializedName("status")
	private int status;

	/**
	 * Stays -1 when the JSON has no orderId, because Gson keeps field initializers for a class
	 * with a no-argument constructor; converNoUsingOrder passes it on as it is, -1 included.
	 */
	@SerializedName("orderId")
	private long orderId = -1;
	
	@SerializedName("isTryout")
	private int isTryout = 0;
	
	@SerializedName("isCoupon")
	private int isCoupon;

	/**
	 * Expose with both flags false removes this field from Gson only when Gson is configured to
	 * honour Expose.
	 */
	@Expose(serialize = false, deserialize = false)
	private ConsultEntity consult;

	@Expose(serialize = false, deserialize = false)
	private String comeFrom;

	/**
	 * Throws NullPointerException if consult was never set. The consultant fields come from
	 * consult, and orderId and productType come from this product; starLevel and createTime are
	 * not set, so they stay 0 in the result.
	 */
	public NoUsingOrderEntity converNoUsingOrder() {

		NoUsingOrderEntity entity = new NoUsingOrderEntity();
		entity.setBrief(consult.getBrief());
		entity.setConsultId(consult.getId());
		entity.setConsultType(consult.getType());
		entity.setDegree(consult.getDegree());
		entity.setHuanxin(consult.getHuanxin());
		entity.setLogo(consult.getLogo());
		entity.setMobile(consult.getMobile());
		entity.setOrderId(orderId);
		entity.setProductType(productType);
		entity.setRealName(consult.getRealName());
		return entity;
	}

	public int getAmount() {
		return amount;
	}

	public String getBrief() {
		return brief;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public ConsultEntity getConsult() {
		return consult;
	}

	public int getConsultId() {
		return consultId;
	}

	public int getConsultProductId() {
		return consultProductId;
	}

	public int getCount() {
		return count;
	}
	
	public int getIsCoupon() {
		return isCoupon;
	}

	public int getIsTryout() {
		return isTryout;
	}

	public long getOrderId() {
		return orderId;
	}

	public double getOverall() {
		return overall;
	}

	public int getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductName(int productType) {
		// 参数未使用，直接返回产品名
		return productName;
	}

	public int getProductType() {
		return productType;
	}

	public int getStatus() {
		return status;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setConsult(ConsultEntity consult) {
		this.consult = consult;
	}

	public void setConsultId(int consultId) {
		this.consultId = consultId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
