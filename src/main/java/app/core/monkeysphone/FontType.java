/*
 * Pairs each font option with the name of its font asset file, which getFileName returns.
 */
package app.core.monkeysphone;

public enum FontType {
	NONE(""),
	NGOTHIC("NanumBarunGothic.ttf"),
	NPEN("NanumPen.ttf"),
	MISAENG("SDMiSaeng.ttf");

	String fileName;

	FontType(String filename){
		this.fileName = filename;
	}

	public String getFileName(){
		return this.fileName;
	}
}
