/*
 * Holds a person's name, address, phone and age.
 */
package app.plan;

public class ProfileInfo {

	private String name;
	private String address;
	private String phone;

	
	private int age;
	
	public ProfileInfo() {
	}
	
	public ProfileInfo(String address, String phone) {
		this.address = address;
		this.phone = phone;
		this.age=0;
	}
	

	/**
	 * Returns "" for a null name so callers can display it directly. getPhone does the same, while
	 * getAddress may return null.
	 */
	public String getName() {
		return name == null ? "" : name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone == null ? "" : phone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
