package net.rim.shared.service.admin.command;

import torbeto.mirrim.mir.BaseCommand;

/**
 * Base of the admin commands: a BaseCommand, so a web request can be mapped onto it, whose
 * execute methods have the "Admin" service do the work.
 */
public abstract class AdminCommand extends BaseCommand {
}
