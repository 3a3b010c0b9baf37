package app.plan.parser;

import java.util.ArrayList;

/**
 * status starts as "N" and items as null until the parser sets them.
 */
public class PlanResponse {
	/** 처리 결과값(Y/N) */
	private String status = "N";
	/** 처리 결과 메세지 */
	private String message = "";
	private String detail = "";
	/** 반환된 아이템 */
	private ArrayList items = null;

	/**
	 * 처리 결과 메세지를 반환한다.
	 * 
	 * @return 처리 결과 메세지
	 */
	public String getMessage() {
		// setMessage stores null as given, and it is turned into "" here on first read.
		if (message == null)
			message = "";
		return message;
	}

	/**
	 * 처리 결과값을 반환한다.
	 * 
	 * @return 처리 결과값(Y/N)
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * 아이템을 반환한다.
	 * 
	 * @return 아이템
	 */
	public ArrayList getItems() {
		return items;
	}

	/** getItems under the name the CCTV/IoT picker reads it by. */
	public ArrayList getResultDataList() {
		return items;
	}
	
	public String getDetail() {
		return detail;
	}

	/**
	 * 아이템 존재 유무를 반환한다.
	 * 
	 * @return 아이템이 있으면 true
	 */
	public boolean hasItems() {
		return items != null && items.size() > 0;
	}

	/**
	 * Whether a read answer brought what it reads: its items (the saved-plan lookup's LOAD answer
	 * keeps status "N" whatever it finds).
	 */
	public boolean isSuccess() {
		return hasItems();
	}

	/**
	 * 처리 결과 메세지를 설정한다.
	 * 
	 * @param message 처리 결과 메세지
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 처리 결과값을 설정한다.
	 * 
	 * @param status 처리 결과값(Y/N)
	 */
	public void setStatus(String status) {
		// A null status becomes "", which is neither "Y" nor "N".
		this.status = status == null ? "" : status;
	}

	/**
	 * 아이템을 설정한다.
	 * 
	 * @param items 아이템
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
