package torbeto.mirrim.mir;

import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import net.rim.shared.command.Command;
import net.rim.shared.command.CommandException;

/**
 * Base of the commands a web request is mapped onto.
 */
public abstract class BaseCommand implements Command {

    /**
     * Sets each request parameter through this command's public String setter of that name;
     * parameters with no such setter are passed over.
     */
    public void mapRequest(HttpServletRequest request) throws CommandException {
        Enumeration names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            if (name.length() == 0) {
                continue;
            }
            String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            Method method;
            try {
                method = getClass().getMethod(setter, new Class[] { String.class });
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                method.invoke(this, new Object[] { request.getParameter(name) });
            } catch (Exception e) {
                throw new CommandException(setter + ": " + e);
            }
        }
    }
}
