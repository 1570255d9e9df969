package tmtemplate.dto;
import tmtemplate.databox.DataboxZeile;
public class DtoUtilsH2 {
  public static void insertDataboxZeile(long tabNr, DataboxZeile z) {}
}
