// Stand-in for ezy.boost.update's response parser: the app turns the server's answer into an UpdateInfo.
package ezy.boost.update;

public interface IUpdateParser {

    UpdateInfo parse(String source) throws Exception;
}
